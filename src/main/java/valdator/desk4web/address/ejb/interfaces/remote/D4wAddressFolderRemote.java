package valdator.desk4web.address.ejb.interfaces.remote;

/**
 * Remote Interface of the session bean D4wAddressFolder
 */
public interface D4wAddressFolderRemote extends D4wAddressRemote {}
