package valdator.desk4web.address.ejb.callback;

/**
 * <p>
 * CallBack for Class: D4wAddressPhone.
 * 
 * 
 */
public class CustomD4wAddressPhoneCallBack extends D4wAddressPhoneCallBack
{

}
