/*
 * Holds one column of a week display: its appointments, its date kept as a string, and flags for
 * filled, chosen and position. The position flags first, middle and last are independent booleans,
 * and nothing here keeps more than one of them from being set. The date follows the month cell's
 * pattern: inherited conversion helpers, a Date getter that calls the transient getter, and a Date
 * setter that stores nothing.
 */
package valdator.desk4web.appcalendar.webservices.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;

import java.util.Date;

/**
 * Diese Klasse enthaelt Daten einer Woche
 */
public class AppCalendarWeekColsBean extends DynaGenericRequestBean
{
	protected AppCalendarAppointmentBean[] appointment = null;
	private boolean filled = false;	
	/**
	 * The position flags all start false until a caller sets them.
	 */
	private boolean last = false;	
	private boolean first = false;	
	private boolean middle = false;	
	private String actualDateString = null;
	private boolean choosen = false;
	
	/**
	 * Uses the get-prefix for a boolean, while the month cell uses isFilled.
	 */
	public boolean getFilled()
	{
		return filled;
	}
	
	public void setFilled(boolean filled)
	{
		this.filled = filled;
	}
	
	public boolean getLast()
	{
		return last;
	}

	public void setLast(boolean last)
	{
		this.last = last;
	}

	public boolean getFirst()
	{
		return first;
	}

	public void setFirst(boolean first)
	{
		this.first = first;
	}

	public AppCalendarAppointmentBean[] getAppointment()
	{
		return this.appointment;
	}
	
	public void setAppointment(AppCalendarAppointmentBean[] appointment)
	{
		this.appointment = appointment;
	}

	public boolean getMiddle()
	{
		return middle;
	}

	public void setMiddle(boolean middle)
	{
		this.middle = middle;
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
