/*
 * EJB home interface whose no-argument create returns a MenuGroupRemote, or throws CreateException
 * or RemoteException.
 */
package valdator.roiwebui.ejb.interfaces.home;

import valdator.roiwebui.ejb.interfaces.remote.MenuGroupRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface MenuGroupHome extends EJBHome {

  public MenuGroupRemote create() throws CreateException, RemoteException;

}
