/*
 * Home interface for the D4wAppCalendarReminder bean: create() returns a
 * D4wAppCalendarReminderRemote reference, or fails with CreateException or RemoteException.
 */
package valdator.desk4web.appcalendar.ejb.interfaces.home;

import valdator.desk4web.appcalendar.ejb.interfaces.remote.D4wAppCalendarReminderRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface D4wAppCalendarReminderHome extends EJBHome {
    public D4wAppCalendarReminderRemote create() throws CreateException, RemoteException;
}
