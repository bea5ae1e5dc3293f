package valdator.desk4web.address.ejb.callback;

/**
 * <p>
 * CallBack for Class: D4wAddressPersonRelation.
 * 
 * 
 */
public class CustomD4wAddressPersonRelationCallBack extends D4wAddressPersonRelationCallBack
{

}
