/*
 * Holds one cell of a month display: its appointments, a filled flag, a chosen flag and its date
 * kept as a string. getActualDate calls the transient getter, which converts the string through
 * the inherited helper. setActualDate stores nothing, so the date is written only through
 * transientSetActualDate or setActualDateString.
 */
package valdator.desk4web.appcalendar.webservices.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;

import java.util.Date;

/**
 * Diese Klasse enthaelt Daten eines Monats
 */
public class AppCalendarMonthColsBean extends DynaGenericRequestBean
{
	protected AppCalendarAppointmentBean[] appointment = null;
	private boolean filled = false;
	private String actualDateString = null;
	private boolean choosen = false;	
	
	public AppCalendarAppointmentBean[] getAppointment()
	{
		return this.appointment;
	}
	
	public void setAppointment(AppCalendarAppointmentBean[] appointment)
	{
		this.appointment = appointment;
	}

	/**
	 * Uses the is-prefix, unlike the week column's getFilled; under JavaBeans naming both expose a
	 * property named filled.
	 */
	public boolean isFilled()
	{
		return filled;
	}

	public void setFilled(boolean filled)
	{
		this.filled = filled;
	}
	
	public Date transientGetActualDate()
	{
		return changeDateFromDateString(this.actualDateString);
	}

	public void transientSetActualDate(Date actualDate)
	{
		this.actualDateString = changeDateStringFromDate(actualDate);
	}
	
	public Date getActualDate()
	{
		return transientGetActualDate();
	}
	
	/**
	 * Stores nothing; the date changes only through transientSetActualDate or setActualDateString.
	 */
	public void setActualDate(Date actualDate)
	{
	}
	
	public boolean getChoosen()
	{
		return choosen;
	}

	public void setChoosen(boolean choosen)
	{
		this.choosen = choosen;
	}

	public String getActualDateString()
	{
		return actualDateString;
	}
	
	public void setActualDateString(String actualDateString)
	{
		this.actualDateString = actualDateString;
	}
}
