/*
 * EJB home interface whose no-argument create returns a MenuEntryRemote, or throws CreateException
 * or RemoteException.
 */
package valdator.roiwebui.ejb.interfaces.home;

import valdator.roiwebui.ejb.interfaces.remote.MenuEntryRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface MenuEntryHome extends EJBHome {

  public MenuEntryRemote create() throws CreateException, RemoteException;

}
