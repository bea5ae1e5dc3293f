package valdator.desk4web.address.ejb.interfaces.remote;

import valdator.roi.ejb.interfaces.remote.FolderObjectRemote;

/**
 * Remote Interface of the session bean D4wAddressMailingList
 */
public interface D4wAddressMailingListRemote extends FolderObjectRemote {}
