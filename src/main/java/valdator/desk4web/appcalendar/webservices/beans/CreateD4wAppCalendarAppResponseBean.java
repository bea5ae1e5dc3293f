package valdator.desk4web.appcalendar.webservices.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;

/**
 * Dieses Bean enthaelt das Ergebnis wenn ein Termin angelegt wurde
 */
public class CreateD4wAppCalendarAppResponseBean extends DynaGenericResponseBean
{
	/**
	 * Stays null until set. Callers must check for null before unboxing to long.
	 */
	private Long calendarAppId = null;

	public Long getCalendarAppId()
	{
		return calendarAppId;
	}

	public void setCalendarAppId(Long calendarAppId)
	{
		this.calendarAppId = calendarAppId;
	}
}
