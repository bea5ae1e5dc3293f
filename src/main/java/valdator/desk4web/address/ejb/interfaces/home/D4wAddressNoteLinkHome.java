/*
 * EJB home for the note link bean; its no-argument create returns a D4wAddressNoteLinkRemote or
 * throws CreateException or RemoteException.
 */
package valdator.desk4web.address.ejb.interfaces.home;

import valdator.desk4web.address.ejb.interfaces.remote.D4wAddressNoteLinkRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface D4wAddressNoteLinkHome extends EJBHome {
  public D4wAddressNoteLinkRemote create() throws CreateException, RemoteException;
}
