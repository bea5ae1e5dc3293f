package valdator.desk4web.address.ejb.callback;

/**
 * <p>
 * CallBack for Class: D4wAddressLinkRelation.
 * 
 * 
 */
public class CustomD4wAddressLinkRelationCallBack extends D4wAddressLinkRelationCallBack
{

}
