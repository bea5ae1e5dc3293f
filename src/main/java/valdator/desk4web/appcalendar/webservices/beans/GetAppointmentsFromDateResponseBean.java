/*
 * Reply to a date-range query, holding the matching appointments as an array. The array is null
 * until set and is stored and returned as the same reference.
 */
package valdator.desk4web.appcalendar.webservices.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;

public class GetAppointmentsFromDateResponseBean extends DynaGenericResponseBean 
{
	private AppCalendarAppointmentBean[] appointments = null;
	
	private AppCalendarAppointmentBase baseDummy = null;

	public GetAppointmentsFromDateResponseBean() 
	{
	}
	public AppCalendarAppointmentBean[] getAppointments() 
	{
		return this.appointments;
	}

	public void setAppointments(AppCalendarAppointmentBean[] appointments) 
	{
		this.appointments = appointments;
	}

}
