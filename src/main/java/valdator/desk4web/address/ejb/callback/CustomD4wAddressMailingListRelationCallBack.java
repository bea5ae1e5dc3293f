package valdator.desk4web.address.ejb.callback;

/**
 * <p>
 * CallBack for Class: D4wAddressMailingListRelation.
 * 
 * 
 */
public class CustomD4wAddressMailingListRelationCallBack extends D4wAddressMailingListRelationCallBack
{

}
