/*
 * Home interface for the D4wAppCalendarFolder bean: create() returns a D4wAppCalendarFolderRemote
 * reference, or fails with CreateException or RemoteException.
 */
package valdator.desk4web.appcalendar.ejb.interfaces.home;

import valdator.desk4web.appcalendar.ejb.interfaces.remote.D4wAppCalendarFolderRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface D4wAppCalendarFolderHome extends EJBHome {
    public D4wAppCalendarFolderRemote create() throws CreateException, RemoteException;
}
