/*
 * EJB home interface whose no-argument create returns a MenuEntryMainRemote, or throws
 * CreateException or RemoteException.
 */
package valdator.roiwebui.ejb.interfaces.home;

import valdator.roiwebui.ejb.interfaces.remote.MenuEntryMainRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface MenuEntryMainHome extends EJBHome {

  public MenuEntryMainRemote create() throws CreateException, RemoteException;

}
