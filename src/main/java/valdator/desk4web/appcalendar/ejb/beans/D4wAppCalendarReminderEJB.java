package valdator.desk4web.appcalendar.ejb.beans;

import valdator.roi.ejb.beans.GlobalObjectEJB;

/**
 * The session bean of the class D4WAPPCALENDARREMINDER; it does what GlobalObjectEJB does.
 */
public class D4wAppCalendarReminderEJB extends GlobalObjectEJB {
}
