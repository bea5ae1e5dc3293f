package valdator.desk4web.address.ejb.callback;

/**
 * <p>
 * CallBack for Class: D4wAddressNoteMedia.
 * 
 * 
 */
public class CustomD4wAddressNoteMediaCallBack extends D4wAddressNoteMediaCallBack
{

}
