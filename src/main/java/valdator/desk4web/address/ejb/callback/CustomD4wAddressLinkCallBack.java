package valdator.desk4web.address.ejb.callback;

/**
 * <p>
 * CallBack for Class: D4wAddressLink.
 * 
 * 
 */
public class CustomD4wAddressLinkCallBack extends D4wAddressLinkCallBack
{

}
