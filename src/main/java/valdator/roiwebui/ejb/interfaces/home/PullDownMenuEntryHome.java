/*
 * EJB home interface whose no-argument create returns a PullDownMenuEntryRemote, or throws
 * CreateException or RemoteException.
 */
package valdator.roiwebui.ejb.interfaces.home;

import valdator.roiwebui.ejb.interfaces.remote.PullDownMenuEntryRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface PullDownMenuEntryHome extends EJBHome {

  public PullDownMenuEntryRemote create() throws CreateException, RemoteException;

}
