/*
 * EJB home for the address book bean; create returns a new D4wAddressBookRemote or throws
 * CreateException or RemoteException.
 */
package valdator.desk4web.address.ejb.interfaces.home;

import valdator.desk4web.address.ejb.interfaces.remote.D4wAddressBookRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface D4wAddressBookHome extends EJBHome {
  public D4wAddressBookRemote create() throws CreateException, RemoteException;
}
