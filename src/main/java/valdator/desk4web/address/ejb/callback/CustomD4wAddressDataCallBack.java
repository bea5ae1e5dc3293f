package valdator.desk4web.address.ejb.callback;

/**
 * <p>
 * CallBack for Class: D4wAddressData.
 * 
 * 
 */
public class CustomD4wAddressDataCallBack extends D4wAddressDataCallBack
{

}
