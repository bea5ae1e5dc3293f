/*
 * Home interface for the D4wAppCalendarUserApp bean: create() returns a
 * D4wAppCalendarUserAppRemote reference, or fails with CreateException or RemoteException.
 */
package valdator.desk4web.appcalendar.ejb.interfaces.home;

import valdator.desk4web.appcalendar.ejb.interfaces.remote.D4wAppCalendarUserAppRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface D4wAppCalendarUserAppHome extends EJBHome {
    public D4wAppCalendarUserAppRemote create() throws CreateException, RemoteException;
}
