package valdator.desk4web.wiki.ejb.interfaces.remote;

import valdator.roi.ejb.interfaces.remote.GlobalObjectRemote;

/**
 * Remote interface of the session bean D4wWikiFile; it adds no methods to GlobalObjectRemote.
 */
public interface D4wWikiFileRemote extends GlobalObjectRemote {

}
