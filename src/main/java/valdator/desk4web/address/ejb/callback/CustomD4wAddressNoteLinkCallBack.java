package valdator.desk4web.address.ejb.callback;

/**
 * <p>
 * CallBack for Class: D4wAddressNoteLink.
 * 
 * 
 */
public class CustomD4wAddressNoteLinkCallBack extends D4wAddressNoteLinkCallBack
{

}
