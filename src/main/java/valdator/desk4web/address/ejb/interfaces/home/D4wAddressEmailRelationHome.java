/*
 * EJB home for the email relation bean; the no-argument create returns a
 * D4wAddressEmailRelationRemote or throws CreateException or RemoteException.
 */
package valdator.desk4web.address.ejb.interfaces.home;

import valdator.desk4web.address.ejb.interfaces.remote.D4wAddressEmailRelationRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface D4wAddressEmailRelationHome extends EJBHome {
  public D4wAddressEmailRelationRemote create() throws CreateException, RemoteException;
}
