package valdator.desk4web.forum.ejb.interfaces.remote;

import valdator.roi.ejb.interfaces.remote.GlobalObjectRemote;

/**
 * Remote interface of the session bean D4wAnswerRelation; it adds no methods to GlobalObjectRemote.
 */
public interface D4wAnswerRelationRemote extends GlobalObjectRemote {

}
