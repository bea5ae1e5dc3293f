package valdator.desk4web.address.ejb.interfaces.remote;

/**
 * Remote Interface of the session bean D4wAddressOrganisation
 */
public interface D4wAddressOrganisationRemote extends D4wAddressRemote {}
