package valdator.desk4web.address.ejb.callback;

/**
 * <p>
 * CallBack for Class: D4wAddressPerson.
 * 
 * 
 */
public class CustomD4wAddressPersonCallBack extends D4wAddressPersonCallBack
{

}
