package valdator.desk4web.address.ejb.callback;

/**
 * <p>
 * CallBack for Class: D4wAddressContainer.
 * 
 * 
 */
public class CustomD4wAddressContainerCallBack extends D4wAddressContainerCallBack
{

}
