/*
 * EJB home interface whose no-argument create returns a ParameterAccessIdentifierRemote, or throws
 * CreateException or RemoteException.
 */
package valdator.roiwebui.ejb.interfaces.home;

import valdator.roiwebui.ejb.interfaces.remote.ParameterAccessIdentifierRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ParameterAccessIdentifierHome extends EJBHome {

  public ParameterAccessIdentifierRemote create() throws CreateException, RemoteException;

}
