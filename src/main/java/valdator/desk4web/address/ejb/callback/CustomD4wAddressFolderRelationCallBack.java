package valdator.desk4web.address.ejb.callback;

/**
 * <p>
 * CallBack for Class: D4wAddressFolderRelation.
 * 
 * 
 */
public class CustomD4wAddressFolderRelationCallBack extends D4wAddressFolderRelationCallBack
{

}
