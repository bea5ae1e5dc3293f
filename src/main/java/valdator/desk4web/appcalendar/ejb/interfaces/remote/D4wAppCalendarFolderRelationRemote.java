/*
 * Adds no methods; every remote operation is inherited from FolderPathRelationObjectRemote.
 */
package valdator.desk4web.appcalendar.ejb.interfaces.remote;

import valdator.roi.ejb.interfaces.remote.FolderPathRelationObjectRemote;

public interface D4wAppCalendarFolderRelationRemote extends FolderPathRelationObjectRemote {
    
}
