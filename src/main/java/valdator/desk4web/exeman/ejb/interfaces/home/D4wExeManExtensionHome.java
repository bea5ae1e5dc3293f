/*
 * Home interface whose create call, which takes no arguments, returns a remote handle to an
 * extension bean.
 */
package valdator.desk4web.exeman.ejb.interfaces.home;

import valdator.desk4web.exeman.ejb.interfaces.remote.D4wExeManExtensionRemote;

public interface D4wExeManExtensionHome extends javax.ejb.EJBHome {

	public D4wExeManExtensionRemote create() throws javax.ejb.CreateException, java.rmi.RemoteException;
}
