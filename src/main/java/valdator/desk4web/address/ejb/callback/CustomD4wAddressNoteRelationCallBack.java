package valdator.desk4web.address.ejb.callback;

/**
 * <p>
 * CallBack for Class: D4wAddressNoteRelation.
 * 
 * 
 */
public class CustomD4wAddressNoteRelationCallBack extends D4wAddressNoteRelationCallBack
{

}
