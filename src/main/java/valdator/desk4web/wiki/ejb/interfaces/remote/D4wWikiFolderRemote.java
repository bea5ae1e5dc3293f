package valdator.desk4web.wiki.ejb.interfaces.remote;

import valdator.roi.ejb.interfaces.remote.FolderObjectRemote;

/**
 * Remote interface of the session bean D4wWikiFolder; it adds no methods to FolderObjectRemote.
 */
public interface D4wWikiFolderRemote extends FolderObjectRemote {

}
