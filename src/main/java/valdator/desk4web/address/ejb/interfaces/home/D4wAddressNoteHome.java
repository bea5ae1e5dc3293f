/*
 * EJB home for the note bean; create returns a D4wAddressNoteRemote or throws CreateException or
 * RemoteException.
 */
package valdator.desk4web.address.ejb.interfaces.home;

import valdator.desk4web.address.ejb.interfaces.remote.D4wAddressNoteRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface D4wAddressNoteHome extends EJBHome {
  public D4wAddressNoteRemote create() throws CreateException, RemoteException;
}
