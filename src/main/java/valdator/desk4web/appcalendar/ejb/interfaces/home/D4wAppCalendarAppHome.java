/*
 * Home interface for the D4wAppCalendarApp bean: create() returns a D4wAppCalendarAppRemote
 * reference, or fails with CreateException or RemoteException.
 */
package valdator.desk4web.appcalendar.ejb.interfaces.home;

import valdator.desk4web.appcalendar.ejb.interfaces.remote.D4wAppCalendarAppRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface D4wAppCalendarAppHome extends EJBHome {
    public D4wAppCalendarAppRemote create() throws CreateException, RemoteException;
}
