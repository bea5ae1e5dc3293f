package valdator.desk4web.address.ejb.callback;

/**
 * <p>
 * CallBack for Class: D4wAddressDepartment.
 * 
 * 
 */
public class CustomD4wAddressDepartmentCallBack extends D4wAddressDepartmentCallBack
{

}
