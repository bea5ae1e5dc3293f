/*
 * EJB home interface whose no-argument create returns a PullDownMenuSeperatorRemote, or throws
 * CreateException or RemoteException.
 */
package valdator.roiwebui.ejb.interfaces.home;

import valdator.roiwebui.ejb.interfaces.remote.PullDownMenuSeperatorRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface PullDownMenuSeperatorHome extends EJBHome {

  public PullDownMenuSeperatorRemote create() throws CreateException, RemoteException;

}
