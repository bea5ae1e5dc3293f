/*
 * EJB home for the phone bean; its no-argument create returns a D4wAddressPhoneRemote or throws
 * CreateException or RemoteException.
 */
package valdator.desk4web.address.ejb.interfaces.home;

import valdator.desk4web.address.ejb.interfaces.remote.D4wAddressPhoneRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface D4wAddressPhoneHome extends EJBHome {
  public D4wAddressPhoneRemote create() throws CreateException, RemoteException;
}
