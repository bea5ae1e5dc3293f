package valdator.desk4web.appcalendar.ejb.beans;

import valdator.roi.ejb.beans.FolderObjectEJB;

/**
 * The session bean of the class D4WAPPCALENDAR; it does what FolderObjectEJB does.
 */
public class D4wAppCalendarEJB extends FolderObjectEJB {
}
