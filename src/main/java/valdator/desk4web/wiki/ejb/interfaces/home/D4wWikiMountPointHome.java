package valdator.desk4web.wiki.ejb.interfaces.home;

import valdator.desk4web.wiki.ejb.interfaces.remote.D4wWikiMountPointRemote;

/**
 * Home of the session bean D4wWikiMountPoint.
 */
public interface D4wWikiMountPointHome extends javax.ejb.EJBHome {

	public D4wWikiMountPointRemote create() throws javax.ejb.CreateException, java.rmi.RemoteException;
}
