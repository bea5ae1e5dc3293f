/*
 * EJB home for the folder bean; its no-argument create returns a D4wAddressFolderRemote or throws
 * CreateException or RemoteException.
 */
package valdator.desk4web.address.ejb.interfaces.home;

import valdator.desk4web.address.ejb.interfaces.remote.D4wAddressFolderRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface D4wAddressFolderHome extends EJBHome {
  public D4wAddressFolderRemote create() throws CreateException, RemoteException;
}
