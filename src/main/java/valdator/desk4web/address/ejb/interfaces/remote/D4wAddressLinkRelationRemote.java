package valdator.desk4web.address.ejb.interfaces.remote;

import valdator.roi.ejb.interfaces.remote.GlobalObjectRemote;

/**
 * Remote Interface of the session bean D4wAddressLinkRelation
 */
public interface D4wAddressLinkRelationRemote extends GlobalObjectRemote {}
