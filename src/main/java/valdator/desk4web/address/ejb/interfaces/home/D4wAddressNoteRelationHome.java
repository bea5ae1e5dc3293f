/*
 * EJB home for the note relation bean; the no-argument create returns a
 * D4wAddressNoteRelationRemote or throws CreateException or RemoteException.
 */
package valdator.desk4web.address.ejb.interfaces.home;

import valdator.desk4web.address.ejb.interfaces.remote.D4wAddressNoteRelationRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface D4wAddressNoteRelationHome extends EJBHome {
  public D4wAddressNoteRelationRemote create() throws CreateException, RemoteException;
}
