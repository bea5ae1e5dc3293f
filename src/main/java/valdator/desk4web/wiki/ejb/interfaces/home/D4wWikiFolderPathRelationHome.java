package valdator.desk4web.wiki.ejb.interfaces.home;

import valdator.desk4web.wiki.ejb.interfaces.remote.D4wWikiFolderPathRelationRemote;

/**
 * Home of the session bean D4wWikiFolderPathRelation.
 */
public interface D4wWikiFolderPathRelationHome extends javax.ejb.EJBHome {

	public D4wWikiFolderPathRelationRemote create() throws javax.ejb.CreateException, java.rmi.RemoteException;
}
