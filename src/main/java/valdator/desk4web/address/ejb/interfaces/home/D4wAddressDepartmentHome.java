/*
 * EJB home for the department bean; its no-argument create returns a D4wAddressDepartmentRemote or
 * throws CreateException or RemoteException.
 */
package valdator.desk4web.address.ejb.interfaces.home;

import valdator.desk4web.address.ejb.interfaces.remote.D4wAddressDepartmentRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface D4wAddressDepartmentHome extends EJBHome {
  public D4wAddressDepartmentRemote create() throws CreateException, RemoteException;
}
