/*
 * EJB home interface whose no-argument create returns a PortalMenuEntryRemote, or throws
 * CreateException or RemoteException.
 */
package valdator.roiwebui.ejb.interfaces.home;

import valdator.roiwebui.ejb.interfaces.remote.PortalMenuEntryRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface PortalMenuEntryHome extends EJBHome {

  public PortalMenuEntryRemote create() throws CreateException, RemoteException;

}
