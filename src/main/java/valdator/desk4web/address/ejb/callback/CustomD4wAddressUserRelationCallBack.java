package valdator.desk4web.address.ejb.callback;

/**
 * <p>
 * CallBack for Class: D4wAddressUserRelation.
 * 
 * 
 */
public class CustomD4wAddressUserRelationCallBack extends D4wAddressUserRelationCallBack
{

}
