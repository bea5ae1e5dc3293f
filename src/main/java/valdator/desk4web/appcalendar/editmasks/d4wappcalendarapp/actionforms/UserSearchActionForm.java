/*
 * Struts form bean for a user search. It holds the search text, the result list filled in by a
 * search action, and a calendar identifier carried along with the form; all three start as null.
 */
package valdator.desk4web.appcalendar.editmasks.d4wappcalendarapp.actionforms;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;

public class UserSearchActionForm extends ActionForm 
{
	private String query = null;
	private ArrayList result = null;
	private String calendarId = null;

	public UserSearchActionForm() 
	{
	}

	public String getQuery ()
	{
		return this.query;
	}
	
	public void setQuery (String query)
	{
		this.query = query;
	}

	public ArrayList getResult ()
	{
		return this.result;
	}
	
	public void setResult (ArrayList result)
	{
		this.result = result;
	}

	public String getCalendarId ()
	{
		return this.calendarId;
	}

	public void setCalendarId (String calendarId)
	{
		this.calendarId = calendarId;
	}

}
