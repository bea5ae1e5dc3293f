/*
 * EJB home for the link bean; create returns a D4wAddressLinkRemote or throws CreateException or
 * RemoteException.
 */
package valdator.desk4web.address.ejb.interfaces.home;

import valdator.desk4web.address.ejb.interfaces.remote.D4wAddressLinkRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface D4wAddressLinkHome extends EJBHome {
  public D4wAddressLinkRemote create() throws CreateException, RemoteException;
}
