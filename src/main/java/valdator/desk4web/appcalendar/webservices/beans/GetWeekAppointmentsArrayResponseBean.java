/*
 * Reply to a week-view request: an array of AppCalendarDisplayWeekBean, null until
 * setWeekDisplayBeans stores it and returned as that same array.
 */
package valdator.desk4web.appcalendar.webservices.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;

public class GetWeekAppointmentsArrayResponseBean extends DynaGenericResponseBean 
{
	private AppCalendarDisplayWeekBean[] weekDisplayBeans = null;

	public GetWeekAppointmentsArrayResponseBean() 
	{
	}
	
	public AppCalendarDisplayWeekBean[] getWeekDisplayBeans() 
	{
		return this.weekDisplayBeans;
	}

	public void setWeekDisplayBeans(AppCalendarDisplayWeekBean[] weekDisplayBeans) 
	{
		this.weekDisplayBeans = weekDisplayBeans;
	}
}
