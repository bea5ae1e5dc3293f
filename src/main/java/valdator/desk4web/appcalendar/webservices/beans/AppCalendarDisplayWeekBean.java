/*
 * Holds one entry of a week display: an array of week columns, each carrying its own appointments,
 * plus a time kept as a string and first-row and last-row flags. The time is converted to and from
 * Date by the inherited helpers. getActualTime calls the transient getter, and setActualTime
 * stores nothing.
 */
package valdator.desk4web.appcalendar.webservices.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;

import java.util.Date;

/**
 * Diese Klasse enthaelt die Daten der Woche 
 */
public class AppCalendarDisplayWeekBean extends DynaGenericRequestBean
{
	protected AppCalendarWeekColsBean[] columns = null;
	protected String actualTimeString = null;
	private boolean firstRow = false;
	private boolean lastRow = false;
	
	public AppCalendarWeekColsBean[] getColumns()
	{
		return this.columns;
	}
	
	public void setColumns(AppCalendarWeekColsBean[] columns)
	{
		this.columns = columns;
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
