/*
 * Adds no methods; every remote operation is inherited from FolderObjectRemote.
 */
package valdator.desk4web.appcalendar.ejb.interfaces.remote;

import valdator.roi.ejb.interfaces.remote.FolderObjectRemote;

public interface D4wAppCalendarFolderRemote extends FolderObjectRemote {
    
}
