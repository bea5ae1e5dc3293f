/*
 * EJB home interface whose no-argument create() returns the remote interface of the project-time
 * folder bean.
 */
package valdator.desk4web.projecttime.ejb.interfaces.home;

import valdator.desk4web.projecttime.ejb.interfaces.remote.D4wProjectTimeFolderRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface D4wProjectTimeFolderHome extends EJBHome {

	public D4wProjectTimeFolderRemote create() throws CreateException, RemoteException;

}
