package valdator.desk4web.address.ejb.interfaces.remote;

import valdator.roi.ejb.interfaces.remote.FolderObjectRemote;

/**
 * Remote Interface of the session bean D4wAddress
 */
public interface D4wAddressRemote extends FolderObjectRemote {}
