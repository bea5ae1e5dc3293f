package valdator.desk4web.address.ejb.callback;

/**
 * <p>
 * CallBack for Class: D4wAddressDataRelation.
 * 
 * 
 */
public class CustomD4wAddressDataRelationCallBack extends D4wAddressDataRelationCallBack
{

}
