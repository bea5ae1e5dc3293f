/*
 * EJB home interface whose no-argument create returns a PortalMenuEntryMainRemote, or throws
 * CreateException or RemoteException.
 */
package valdator.roiwebui.ejb.interfaces.home;

import valdator.roiwebui.ejb.interfaces.remote.PortalMenuEntryMainRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface PortalMenuEntryMainHome extends EJBHome {

  public PortalMenuEntryMainRemote create() throws CreateException, RemoteException;

}
