package valdator.desk4web.appcalendar.ejb.beans;

import valdator.roi.ejb.beans.FolderPathRelationObjectEJB;

/**
 * The session bean of the class D4WAPPCALENDARFOLDERRELATION; it does what FolderPathRelationObjectEJB does.
 */
public class D4wAppCalendarFolderRelationEJB extends FolderPathRelationObjectEJB {
}
