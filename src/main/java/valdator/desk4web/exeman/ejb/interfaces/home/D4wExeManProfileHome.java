/*
 * Home interface whose create call, which takes no arguments, returns a remote handle to a profile
 * bean.
 */
package valdator.desk4web.exeman.ejb.interfaces.home;

import valdator.desk4web.exeman.ejb.interfaces.remote.D4wExeManProfileRemote;

public interface D4wExeManProfileHome extends javax.ejb.EJBHome {
	public D4wExeManProfileRemote create() throws javax.ejb.CreateException, java.rmi.RemoteException;
}
