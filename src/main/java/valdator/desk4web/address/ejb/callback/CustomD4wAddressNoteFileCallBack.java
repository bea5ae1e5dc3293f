package valdator.desk4web.address.ejb.callback;

/**
 * <p>
 * CallBack for Class: D4wAddressNoteFile.
 * 
 * 
 */
public class CustomD4wAddressNoteFileCallBack extends D4wAddressNoteFileCallBack
{

}
