package valdator.desk4web.address.ejb.callback;

/**
 * <p>
 * CallBack for Class: D4wAddressEmailRelation.
 * 
 * 
 */
public class CustomD4wAddressEmailRelationCallBack extends D4wAddressEmailRelationCallBack
{

}
