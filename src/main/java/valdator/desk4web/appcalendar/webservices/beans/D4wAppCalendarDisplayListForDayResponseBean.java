/*
 * Holds the reply to a day display-list request as an array of AppCalendarDisplayDayBean values.
 */
package valdator.desk4web.appcalendar.webservices.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;

public class D4wAppCalendarDisplayListForDayResponseBean extends DynaGenericResponseBean
{
	/**
	 * Null until setAppCalendarDisplayDayBeans is called; the setter keeps the caller's array
	 * reference rather than a copy, so the getter returns that same array.
	 */
	private AppCalendarDisplayDayBean[] appCalendarDisplayDayBeans = null;
	
	private AppCalendarAppointmentBase baseDummy = null;
	private AppCalendarAppointmentBean beanDummy = null;
	private AppCalendarAppointmentEmptyBean emptyBean = null;
	
	public D4wAppCalendarDisplayListForDayResponseBean() 
	{
	}

	public AppCalendarDisplayDayBean[] getAppCalendarDisplayDayBeans() 
	{
		return this.appCalendarDisplayDayBeans;
	}

	public void setAppCalendarDisplayDayBeans(AppCalendarDisplayDayBean[] appCalendarDisplayDayBeans) 
	{
		this.appCalendarDisplayDayBeans = appCalendarDisplayDayBeans;
	}
}
