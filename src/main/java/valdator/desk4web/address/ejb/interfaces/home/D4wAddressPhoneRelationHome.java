/*
 * EJB home for the phone relation bean; the no-argument create returns a
 * D4wAddressPhoneRelationRemote or throws CreateException or RemoteException.
 */
package valdator.desk4web.address.ejb.interfaces.home;

import valdator.desk4web.address.ejb.interfaces.remote.D4wAddressPhoneRelationRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface D4wAddressPhoneRelationHome extends EJBHome {
  public D4wAddressPhoneRelationRemote create() throws CreateException, RemoteException;
}
