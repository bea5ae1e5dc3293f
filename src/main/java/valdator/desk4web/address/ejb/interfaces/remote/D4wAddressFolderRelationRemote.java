package valdator.desk4web.address.ejb.interfaces.remote;

import valdator.roi.ejb.interfaces.remote.FolderPathRelationObjectRemote;

/**
 * Remote Interface of the session bean D4wAddressFolderRelation
 */
public interface D4wAddressFolderRelationRemote extends FolderPathRelationObjectRemote {}
