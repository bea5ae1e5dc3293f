package valdator.desk4web.forum.ejb.interfaces.home;

import valdator.desk4web.forum.ejb.interfaces.remote.D4wForumFileRemote;

/**
 * Home of the session bean D4wForumFile.
 */
public interface D4wForumFileHome extends javax.ejb.EJBHome {

	public D4wForumFileRemote create() throws javax.ejb.CreateException, java.rmi.RemoteException;
}
