/*
 * Reply to a month-view request: an array of AppCalendarDisplayMonthBean, null until set and kept
 * as the caller's reference.
 */
package valdator.desk4web.appcalendar.webservices.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;

public class GetMonthAppointmentsArrayResponseBean extends DynaGenericResponseBean {
	private AppCalendarDisplayMonthBean[] monthDisplayBeans = null;

	public AppCalendarDisplayMonthBean[] getMonthDisplayBeans() {
		return this.monthDisplayBeans;
	}

	public void setMonthDisplayBeans(AppCalendarDisplayMonthBean[] monthDisplayBeans) {
		this.monthDisplayBeans = monthDisplayBeans;
	}
	
}
