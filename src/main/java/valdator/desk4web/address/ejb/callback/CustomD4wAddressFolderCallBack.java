package valdator.desk4web.address.ejb.callback;

/**
 * <p>
 * CallBack for Class: D4wAddressFolder.
 * 
 * 
 */
public class CustomD4wAddressFolderCallBack extends D4wAddressFolderCallBack
{

}
