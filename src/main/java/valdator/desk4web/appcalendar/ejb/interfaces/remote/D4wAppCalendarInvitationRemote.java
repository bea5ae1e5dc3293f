/*
 * Adds no methods; every remote operation is inherited from GlobalObjectRemote.
 */
package valdator.desk4web.appcalendar.ejb.interfaces.remote;

import valdator.roi.ejb.interfaces.remote.GlobalObjectRemote;

public interface D4wAppCalendarInvitationRemote extends GlobalObjectRemote {
    
}
