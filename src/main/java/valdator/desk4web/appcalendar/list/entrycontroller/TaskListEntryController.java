/*
 * Turns a task appointment bean into a list entry named by its short description and identified by
 * its identifier.
 */
package valdator.desk4web.appcalendar.list.entrycontroller;

import valdator.desk4web.appcalendar.list.entrybeans.TaskEntryBean;
import valdator.desk4web.appcalendar.webservices.beans.AppCalendarAppointmentBean;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.entrybeans.ListEntryBean;
import valdator.webcomponents.filelist.entrycontroller.ListEntryControllerInterface;

public class TaskListEntryController implements ListEntryControllerInterface {

	public ListEntryBean fillEntryBean (WebContext webContext, Object object) throws Exception
	{
		// Any object other than an appointment bean throws ClassCastException here.
		AppCalendarAppointmentBean appBean = (AppCalendarAppointmentBean) object;
		TaskEntryBean entryBean = new TaskEntryBean(object);
		entryBean.setName(appBean.getShortDescription());
		entryBean.setId(appBean.getIdentifier());
		return entryBean;
	} 
}
