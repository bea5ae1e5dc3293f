/*
 * EJB home for the mailing list relation bean; create returns a
 * D4wAddressMailingListRelationRemote or throws CreateException or RemoteException.
 */
package valdator.desk4web.address.ejb.interfaces.home;

import valdator.desk4web.address.ejb.interfaces.remote.D4wAddressMailingListRelationRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface D4wAddressMailingListRelationHome extends EJBHome {
  public D4wAddressMailingListRelationRemote create() throws CreateException, RemoteException;
}
