/*
 * EJB home for the person bean; its no-argument create returns a D4wAddressPersonRemote or throws
 * CreateException or RemoteException.
 */
package valdator.desk4web.address.ejb.interfaces.home;

import valdator.desk4web.address.ejb.interfaces.remote.D4wAddressPersonRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface D4wAddressPersonHome extends EJBHome {
  public D4wAddressPersonRemote create() throws CreateException, RemoteException;
}
