package valdator.desk4web.appcalendar.ejb.beans;

import valdator.roi.ejb.beans.FolderObjectEJB;

/**
 * The session bean of the class D4WAPPCALENDARAPP; it does what FolderObjectEJB does.
 */
public class D4wAppCalendarAppEJB extends FolderObjectEJB {
}
