package valdator.desk4web.address.ejb.callback;

/**
 * <p>
 * CallBack for Class: D4wAddressPhoneRelation.
 * 
 * 
 */
public class CustomD4wAddressPhoneRelationCallBack extends D4wAddressPhoneRelationCallBack
{

}
