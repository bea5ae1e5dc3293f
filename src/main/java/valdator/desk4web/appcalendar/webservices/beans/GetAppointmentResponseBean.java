/*
 * Reply carrying a single AppCalendarAppointmentBean, null until setAppointment stores it; the
 * getter returns that same object without copying it.
 */
package valdator.desk4web.appcalendar.webservices.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;

public class GetAppointmentResponseBean extends DynaGenericResponseBean 
{
	private AppCalendarAppointmentBean appointment = null;
	

	private AppCalendarAppointmentBase baseDummy = null;
	
	public GetAppointmentResponseBean() 
	{
	}
	
	public AppCalendarAppointmentBean getAppointment() 
	{
		return this.appointment;
	}

	public void setAppointment(AppCalendarAppointmentBean appointment) 
	{
		this.appointment = appointment;
	}
}
