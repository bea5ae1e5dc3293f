package valdator.desk4web.forum.ejb.interfaces.home;

import valdator.desk4web.forum.ejb.interfaces.remote.D4wForumMediaRemote;

/**
 * Home of the session bean D4wForumMedia.
 */
public interface D4wForumMediaHome extends javax.ejb.EJBHome {

	public D4wForumMediaRemote create() throws javax.ejb.CreateException, java.rmi.RemoteException;
}
