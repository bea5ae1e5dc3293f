/*
 * Home interface for the D4wAppCalendarFeedback bean: create() returns a
 * D4wAppCalendarFeedbackRemote reference, or fails with CreateException or RemoteException.
 */
package valdator.desk4web.appcalendar.ejb.interfaces.home;

import valdator.desk4web.appcalendar.ejb.interfaces.remote.D4wAppCalendarFeedbackRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface D4wAppCalendarFeedbackHome extends EJBHome {
    public D4wAppCalendarFeedbackRemote create() throws CreateException, RemoteException;
}
