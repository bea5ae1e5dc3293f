/*
 * EJB home for the data relation bean; the no-argument create returns a
 * D4wAddressDataRelationRemote or throws CreateException or RemoteException.
 */
package valdator.desk4web.address.ejb.interfaces.home;

import valdator.desk4web.address.ejb.interfaces.remote.D4wAddressDataRelationRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface D4wAddressDataRelationHome extends EJBHome {
  public D4wAddressDataRelationRemote create() throws CreateException, RemoteException;
}
