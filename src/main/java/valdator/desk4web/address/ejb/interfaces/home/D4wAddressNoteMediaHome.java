/*
 * EJB home for the note media bean; its no-argument create returns a D4wAddressNoteMediaRemote or
 * throws CreateException or RemoteException.
 */
package valdator.desk4web.address.ejb.interfaces.home;

import valdator.desk4web.address.ejb.interfaces.remote.D4wAddressNoteMediaRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface D4wAddressNoteMediaHome extends EJBHome {
  public D4wAddressNoteMediaRemote create() throws CreateException, RemoteException;
}
