/*
 * Reply to a tasks request, listing the tasks as AppCalendarAppointmentBean values. The array is
 * null until set and is shared by reference with the caller.
 */
package valdator.desk4web.appcalendar.webservices.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;

public class GetTasksForUserResponseBean extends DynaGenericResponseBean 
{
	private AppCalendarAppointmentBean[] appointments = null;

	private AppCalendarAppointmentBase baseDummy = null;
	
	public GetTasksForUserResponseBean() 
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
