/*
 * EJB home for the person relation bean; the no-argument create returns a
 * D4wAddressPersonRelationRemote or throws CreateException or RemoteException.
 */
package valdator.desk4web.address.ejb.interfaces.home;

import valdator.desk4web.address.ejb.interfaces.remote.D4wAddressPersonRelationRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface D4wAddressPersonRelationHome extends EJBHome {
  public D4wAddressPersonRelationRemote create() throws CreateException, RemoteException;
}
