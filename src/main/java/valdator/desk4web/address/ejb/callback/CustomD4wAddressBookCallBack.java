package valdator.desk4web.address.ejb.callback;

/**
 * <p>
 * CallBack for Class: D4wAddressBook.
 * 
 * 
 */
public class CustomD4wAddressBookCallBack extends D4wAddressBookCallBack
{

}
