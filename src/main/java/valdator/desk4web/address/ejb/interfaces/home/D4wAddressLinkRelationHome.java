/*
 * EJB home for the link relation bean; the no-argument create returns a
 * D4wAddressLinkRelationRemote or throws CreateException or RemoteException.
 */
package valdator.desk4web.address.ejb.interfaces.home;

import valdator.desk4web.address.ejb.interfaces.remote.D4wAddressLinkRelationRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface D4wAddressLinkRelationHome extends EJBHome {
  public D4wAddressLinkRelationRemote create() throws CreateException, RemoteException;
}
