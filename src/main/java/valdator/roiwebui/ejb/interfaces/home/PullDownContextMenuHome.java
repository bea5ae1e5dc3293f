/*
 * EJB home interface whose no-argument create returns a PullDownContextMenuRemote, or throws
 * CreateException or RemoteException.
 */
package valdator.roiwebui.ejb.interfaces.home;

import valdator.roiwebui.ejb.interfaces.remote.PullDownContextMenuRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface PullDownContextMenuHome extends EJBHome {

  public PullDownContextMenuRemote create() throws CreateException, RemoteException;

}
