package valdator.desk4web.wiki.ejb.interfaces.remote;

import valdator.roi.ejb.interfaces.remote.FolderPathRelationObjectRemote;

/**
 * Remote interface of the session bean D4wWikiFolderPathRelation; it adds no methods to FolderPathRelationObjectRemote.
 */
public interface D4wWikiFolderPathRelationRemote extends FolderPathRelationObjectRemote {

}
