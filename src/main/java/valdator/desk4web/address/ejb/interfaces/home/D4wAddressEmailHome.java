/*
 * EJB home for the email bean; its no-argument create returns a D4wAddressEmailRemote or throws
 * CreateException or RemoteException.
 */
package valdator.desk4web.address.ejb.interfaces.home;

import valdator.desk4web.address.ejb.interfaces.remote.D4wAddressEmailRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface D4wAddressEmailHome extends EJBHome {
  public D4wAddressEmailRemote create() throws CreateException, RemoteException;
}
