/*
 * EJB home for the organisation bean; the no-argument create returns a
 * D4wAddressOrganisationRemote or throws CreateException or RemoteException.
 */
package valdator.desk4web.address.ejb.interfaces.home;

import valdator.desk4web.address.ejb.interfaces.remote.D4wAddressOrganisationRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface D4wAddressOrganisationHome extends EJBHome {
  public D4wAddressOrganisationRemote create() throws CreateException, RemoteException;
}
