/*
 * EJB home for the address data bean; create returns a D4wAddressDataRemote, or throws
 * CreateException or RemoteException.
 */
package valdator.desk4web.address.ejb.interfaces.home;

import valdator.desk4web.address.ejb.interfaces.remote.D4wAddressDataRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface D4wAddressDataHome extends EJBHome {
  public D4wAddressDataRemote create() throws CreateException, RemoteException;
}
