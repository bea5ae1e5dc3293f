/*
 * Home interface for the D4wAppCalendarInvitation bean: create() returns a
 * D4wAppCalendarInvitationRemote reference, or fails with CreateException or RemoteException.
 */
package valdator.desk4web.appcalendar.ejb.interfaces.home;

import valdator.desk4web.appcalendar.ejb.interfaces.remote.D4wAppCalendarInvitationRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface D4wAppCalendarInvitationHome extends EJBHome {
    public D4wAppCalendarInvitationRemote create() throws CreateException, RemoteException;
}
