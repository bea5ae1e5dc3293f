package valdator.desk4web.appcalendar.ejb.beans;

import valdator.roi.ejb.beans.GlobalObjectEJB;

/**
 * The session bean of the class D4WAPPCALENDARUSERAPP; it does what GlobalObjectEJB does.
 */
public class D4wAppCalendarUserAppEJB extends GlobalObjectEJB {
}
