/*
 * Names the appointment to delete and the calendar holding it, each as an ObjectLookupBean. Both
 * stay null until set, and the bean only carries them, with no checks that either is present.
 */
package valdator.desk4web.appcalendar.webservices.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;

public class DeleteD4wAppCalendarAppRequestBean extends DynaGenericRequestBean {
	private ObjectLookupBean calendar = null;

	private ObjectLookupBean calendarApp = null;

	public DeleteD4wAppCalendarAppRequestBean() 
	{
	}

	public ObjectLookupBean getCalendarApp() {
		return this.calendarApp;
	}

	public void setCalendarApp(ObjectLookupBean calendarApp) {
		this.calendarApp = calendarApp;
	}

	public ObjectLookupBean getCalendar() {
		return this.calendar;
	}

	public void setCalendar(ObjectLookupBean calendar) {
		this.calendar = calendar;
	}
}
