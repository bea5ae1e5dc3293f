package valdator.desk4web.address.ejb.callback;

/**
 * <p>
 * CallBack for Class: D4wAddressInfo.
 * 
 * 
 */
public class CustomD4wAddressInfoCallBack extends D4wAddressInfoCallBack
{

}
