/*
 * Home interface for the D4wAppCalendarFolderRelation bean: create() returns a
 * D4wAppCalendarFolderRelationRemote reference, or fails with CreateException or RemoteException.
 */
package valdator.desk4web.appcalendar.ejb.interfaces.home;

import valdator.desk4web.appcalendar.ejb.interfaces.remote.D4wAppCalendarFolderRelationRemote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface D4wAppCalendarFolderRelationHome extends EJBHome {
    public D4wAppCalendarFolderRelationRemote create() throws CreateException, RemoteException;
}
