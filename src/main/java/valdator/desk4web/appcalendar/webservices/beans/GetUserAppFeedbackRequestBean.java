/*
 * Asks for feedback on one appointment using a calendar lookup, an appointment lookup, a list of
 * user strings and a feedback state string. All four start null and are plain properties with no
 * checks or conversion.
 */
package valdator.desk4web.appcalendar.webservices.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;

public class GetUserAppFeedbackRequestBean extends DynaGenericRequestBean 
{
	private ObjectLookupBean calendar = null;
	
	private ObjectLookupBean calendarApp = null;
	
	/**
	 * Kept as the caller's array, so changing its elements after setUsers also changes this
	 * request.
	 */
	private String[] users = null;
	
	/**
	 * Free-form string here; this class checks no accepted values.
	 */
	private String feedbackState = null;

	
	public GetUserAppFeedbackRequestBean() 
	{
	}

	public ObjectLookupBean getCalendar() 
	{
        return calendar;
    }

    public void setCalendar(ObjectLookupBean calendar) 
    {
        this.calendar = calendar;
    }
	
    public ObjectLookupBean getCalendarApp()
	{
		return this.calendarApp;
	}
    public void setCalendarApp(ObjectLookupBean calendarApp)
    {
    	this.calendarApp = calendarApp;
    }
    
    public String[] getUsers()
    {
    	return this.users;
    }
    public void setUsers(String[] users)
    {
    	this.users = users;
    }
    
    public String getFeedbackState()
    {
    	return this.feedbackState;
    }
    public void setFeedbackState(String feedbackState)
    {
    	this.feedbackState = feedbackState;
    }
	
}
