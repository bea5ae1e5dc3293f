/*
 * EJB home for the core address bean; create returns a D4wAddressRemote or throws CreateException
 * or RemoteException.
 */
package valdator.desk4web.address.ejb.interfaces.home;

import valdator.desk4web.address.ejb.interfaces.remote.D4wAddressRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface D4wAddressHome extends EJBHome {
  public D4wAddressRemote create() throws CreateException, RemoteException;
}
