package valdator.desk4web.address.ejb.callback;

/**
 * <p>
 * CallBack for Class: D4wAddressNote.
 * 
 * 
 */
public class CustomD4wAddressNoteCallBack extends D4wAddressNoteCallBack
{

}
