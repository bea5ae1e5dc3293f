/*
 * Turns a calendar client bean into a list entry that carries its name, last modify date and id,
 * and is never a folder.
 */
package valdator.desk4web.appcalendar.list.entrycontroller;

import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarClientBean;
import valdator.desk4web.appcalendar.list.entrybeans.D4wAppCalendarEntryBean;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.entrybeans.ListEntryBean;
import valdator.webcomponents.filelist.entrycontroller.ListEntryControllerInterface;

/**
 * Fills list entries for calendars.
 */
public class D4wAppCalendarEntryController implements ListEntryControllerInterface {

	public ListEntryBean fillEntryBean (WebContext webContext, Object object) throws Exception {
		// Any object other than a calendar client bean throws ClassCastException here.
		D4wAppCalendarClientBean appCal = (D4wAppCalendarClientBean) object;
		D4wAppCalendarEntryBean entryBean = new D4wAppCalendarEntryBean (object);
		entryBean.setName(appCal.getName());		
		entryBean.setDate(appCal.getLastModifyDate());
		// Concatenating with an empty string gives the id's text, so 42 becomes "42".
		entryBean.setId("" + appCal.getId());
		return entryBean;
	} // fillEntryBean
}
