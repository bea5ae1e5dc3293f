/*
 * EJB home for the container relation bean; the no-argument create hands back a
 * D4wAddressContainerRelationRemote or throws CreateException or RemoteException.
 */
package valdator.desk4web.address.ejb.interfaces.home;

import valdator.desk4web.address.ejb.interfaces.remote.D4wAddressContainerRelationRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface D4wAddressContainerRelationHome extends EJBHome {
  public D4wAddressContainerRelationRemote create() throws CreateException, RemoteException;
}
