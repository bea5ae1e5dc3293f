package valdator.desk4web.address.ejb.interfaces.remote;

import valdator.roi.ejb.interfaces.remote.GlobalObjectRemote;

/**
 * Remote Interface of the session bean D4wAddressPerson
 */
public interface D4wAddressPersonRemote extends GlobalObjectRemote {}
