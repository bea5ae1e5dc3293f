package valdator.desk4web.forum.ejb.interfaces.home;

import valdator.desk4web.forum.ejb.interfaces.remote.D4wForumRemote;

/**
 * Home of the session bean D4wForum.
 */
public interface D4wForumHome extends javax.ejb.EJBHome {

	public D4wForumRemote create() throws javax.ejb.CreateException, java.rmi.RemoteException;
}
