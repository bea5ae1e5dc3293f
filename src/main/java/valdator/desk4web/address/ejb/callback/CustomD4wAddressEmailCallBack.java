package valdator.desk4web.address.ejb.callback;

/**
 * <p>
 * CallBack for Class: D4wAddressEmail.
 * 
 * 
 */
public class CustomD4wAddressEmailCallBack extends D4wAddressEmailCallBack
{

}
