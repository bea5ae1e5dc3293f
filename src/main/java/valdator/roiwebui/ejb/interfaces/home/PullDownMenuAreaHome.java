/*
 * EJB home interface whose no-argument create returns a PullDownMenuAreaRemote, or throws
 * CreateException or RemoteException.
 */
package valdator.roiwebui.ejb.interfaces.home;

import valdator.roiwebui.ejb.interfaces.remote.PullDownMenuAreaRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface PullDownMenuAreaHome extends EJBHome {

  public PullDownMenuAreaRemote create() throws CreateException, RemoteException;

}
