/*
 * EJB home interface whose no-argument create returns a PullDownMenuEntryMainRemote, or throws
 * CreateException or RemoteException.
 */
package valdator.roiwebui.ejb.interfaces.home;

import valdator.roiwebui.ejb.interfaces.remote.PullDownMenuEntryMainRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface PullDownMenuEntryMainHome extends EJBHome {

  public PullDownMenuEntryMainRemote create() throws CreateException, RemoteException;

}
