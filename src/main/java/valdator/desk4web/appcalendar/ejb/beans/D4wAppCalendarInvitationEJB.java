package valdator.desk4web.appcalendar.ejb.beans;

import valdator.roi.ejb.beans.GlobalObjectEJB;

/**
 * The session bean of the class D4WAPPCALENDARINVITATION; it does what GlobalObjectEJB does.
 */
public class D4wAppCalendarInvitationEJB extends GlobalObjectEJB {
}
