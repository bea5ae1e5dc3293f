/*
 * EJB home for the note file bean; its no-argument create returns a D4wAddressNoteFileRemote or
 * throws CreateException or RemoteException.
 */
package valdator.desk4web.address.ejb.interfaces.home;

import valdator.desk4web.address.ejb.interfaces.remote.D4wAddressNoteFileRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface D4wAddressNoteFileHome extends EJBHome {
  public D4wAddressNoteFileRemote create() throws CreateException, RemoteException;
}
