/*
 * EJB home interface whose no-argument create() returns the remote interface of the project-time
 * bean.
 */
package valdator.desk4web.projecttime.ejb.interfaces.home;

import valdator.desk4web.projecttime.ejb.interfaces.remote.D4wProjectTimeRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface D4wProjectTimeHome extends EJBHome {

	public D4wProjectTimeRemote create() throws CreateException, RemoteException;

}
