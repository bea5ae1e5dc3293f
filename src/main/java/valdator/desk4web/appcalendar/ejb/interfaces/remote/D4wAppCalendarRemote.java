package valdator.desk4web.appcalendar.ejb.interfaces.remote;

import valdator.roi.ejb.interfaces.remote.FolderObjectRemote;

/**
 * Objecttype D4wAppCalendarRemote
 */

public interface D4wAppCalendarRemote extends FolderObjectRemote {

}
