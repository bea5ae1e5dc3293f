/*
 * Holds one entry of a day display: an array of appointment entries, a time kept as a string, and
 * first-row and last-row flags. The time follows the same string-backed pattern as the appointment
 * dates. It is converted by the inherited helpers, getActualTime calls the transient getter, and
 * setActualTime stores nothing.
 */
package valdator.desk4web.appcalendar.webservices.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;

import java.util.Date;

/**
 * Diese Klasse enthaelt die Daten eines Tages 
 */
public class AppCalendarDisplayDayBean extends DynaGenericRequestBean
{
	/**
	 * Typed as the base class, so one array can hold both AppCalendarAppointmentBean and
	 * AppCalendarAppointmentEmptyBean elements.
	 */
	protected AppCalendarAppointmentBase[] appointments = null;
	protected String actualTimeString = null;
	private boolean firstRow = false;
	private boolean lastRow = false;
	
	public AppCalendarAppointmentBase[] getAppointments()
	{
		return this.appointments;
	}
	
	public void setAppointments(AppCalendarAppointmentBase[] appointments)
	{
		this.appointments = appointments;
	}

	public Date transientGetActualTime()
	{
		return changeDateFromDateString(this.actualTimeString);
	}
	
	public void transientSetActualTime(Date actualTime)
	{
		this.actualTimeString = changeDateStringFromDate(actualTime);
	}
	
	public Date getActualTime()
	{
		return transientGetActualTime();
	}

	/**
	 * Stores nothing; the time changes only through transientSetActualTime or setActualTimeString.
	 */
	public void setActualTime(Date actualTime)
	{
	}

	public boolean getFirstRow()
	{
		return firstRow;
	}

	public void setFirstRow(boolean firstRow)
	{
		this.firstRow = firstRow;
	}

	public boolean getLastRow()
	{
		return lastRow;
	}

	public void setLastRow(boolean lastRow)
	{
		this.lastRow = lastRow;
	}
	
	public String getActualTimeString()
	{
		return actualTimeString;
	}
	
	public void setActualTimeString(String actualTimeString)
	{
		this.actualTimeString = actualTimeString;
	}
}
