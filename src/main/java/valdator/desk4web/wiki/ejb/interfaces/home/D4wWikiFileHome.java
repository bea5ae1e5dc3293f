package valdator.desk4web.wiki.ejb.interfaces.home;

import valdator.desk4web.wiki.ejb.interfaces.remote.D4wWikiFileRemote;

/**
 * Home of the session bean D4wWikiFile.
 */
public interface D4wWikiFileHome extends javax.ejb.EJBHome {

	public D4wWikiFileRemote create() throws javax.ejb.CreateException, java.rmi.RemoteException;
}
