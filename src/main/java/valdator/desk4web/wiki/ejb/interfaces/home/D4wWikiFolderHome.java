package valdator.desk4web.wiki.ejb.interfaces.home;

import valdator.desk4web.wiki.ejb.interfaces.remote.D4wWikiFolderRemote;

/**
 * Home of the session bean D4wWikiFolder.
 */
public interface D4wWikiFolderHome extends javax.ejb.EJBHome {

	public D4wWikiFolderRemote create() throws javax.ejb.CreateException, java.rmi.RemoteException;
}
