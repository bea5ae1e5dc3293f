/*
 * EJB home for the user relation bean; the no-argument create returns a
 * D4wAddressUserRelationRemote or throws CreateException or RemoteException.
 */
package valdator.desk4web.address.ejb.interfaces.home;

import valdator.desk4web.address.ejb.interfaces.remote.D4wAddressUserRelationRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface D4wAddressUserRelationHome extends EJBHome {
  public D4wAddressUserRelationRemote create() throws CreateException, RemoteException;
}
