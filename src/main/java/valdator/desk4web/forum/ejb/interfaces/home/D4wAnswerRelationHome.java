package valdator.desk4web.forum.ejb.interfaces.home;

import valdator.desk4web.forum.ejb.interfaces.remote.D4wAnswerRelationRemote;

/**
 * Home of the session bean D4wAnswerRelation.
 */
public interface D4wAnswerRelationHome extends javax.ejb.EJBHome {

	public D4wAnswerRelationRemote create() throws javax.ejb.CreateException, java.rmi.RemoteException;
}
