package valdator.desk4web.address.ejb.callback;

/**
 * <p>
 * CallBack for Class: D4wAddressContainerRelation.
 * 
 * 
 */
public class CustomD4wAddressContainerRelationCallBack extends D4wAddressContainerRelationCallBack
{

}
