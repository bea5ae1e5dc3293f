package valdator.desk4web.address.ejb.callback;

/**
 * <p>
 * CallBack for Class: D4wAddressOrganisation.
 * 
 * 
 */
public class CustomD4wAddressOrganisationCallBack extends D4wAddressOrganisationCallBack
{

}
