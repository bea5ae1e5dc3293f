/*
 * EJB home for the address container bean; its no-argument create yields a
 * D4wAddressContainerRemote, throwing CreateException or RemoteException on failure.
 */
package valdator.desk4web.address.ejb.interfaces.home;

import valdator.desk4web.address.ejb.interfaces.remote.D4wAddressContainerRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface D4wAddressContainerHome extends EJBHome {
  public D4wAddressContainerRemote create() throws CreateException, RemoteException;
}
