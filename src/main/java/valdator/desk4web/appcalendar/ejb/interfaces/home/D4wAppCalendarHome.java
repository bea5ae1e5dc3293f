/*
 * Home interface for the D4wAppCalendar bean: create() returns a D4wAppCalendarRemote reference,
 * or fails with CreateException or RemoteException.
 */
package valdator.desk4web.appcalendar.ejb.interfaces.home;

import valdator.desk4web.appcalendar.ejb.interfaces.remote.D4wAppCalendarRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface D4wAppCalendarHome extends EJBHome {
    public D4wAppCalendarRemote create() throws CreateException, RemoteException;
}
