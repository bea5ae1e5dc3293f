package valdator.desk4web.address.ejb.callback;

/**
 * <p>
 * CallBack for Class: D4wAddressMailingList.
 * 
 * 
 */
public class CustomD4wAddressMailingListCallBack extends D4wAddressMailingListCallBack
{

}
