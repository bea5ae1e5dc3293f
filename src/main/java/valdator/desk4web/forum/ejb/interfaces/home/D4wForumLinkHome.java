package valdator.desk4web.forum.ejb.interfaces.home;

import valdator.desk4web.forum.ejb.interfaces.remote.D4wForumLinkRemote;

/**
 * Home of the session bean D4wForumLink.
 */
public interface D4wForumLinkHome extends javax.ejb.EJBHome {

	public D4wForumLinkRemote create() throws javax.ejb.CreateException, java.rmi.RemoteException;
}
