/*
 * Adds no methods; every remote operation is inherited from FolderDocumentObjectRemote.
 */
package valdator.desk4web.appcalendar.ejb.interfaces.remote;

import valdator.roi.ejb.interfaces.remote.FolderDocumentObjectRemote;

public interface D4wAppCalendarAppRemote extends FolderDocumentObjectRemote {

}
