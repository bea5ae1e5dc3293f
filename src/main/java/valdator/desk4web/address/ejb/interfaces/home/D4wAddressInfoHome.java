/*
 * EJB home for the info bean; create returns a D4wAddressInfoRemote or throws CreateException or
 * RemoteException.
 */
package valdator.desk4web.address.ejb.interfaces.home;

import valdator.desk4web.address.ejb.interfaces.remote.D4wAddressInfoRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface D4wAddressInfoHome extends EJBHome {
  public D4wAddressInfoRemote create() throws CreateException, RemoteException;
}
