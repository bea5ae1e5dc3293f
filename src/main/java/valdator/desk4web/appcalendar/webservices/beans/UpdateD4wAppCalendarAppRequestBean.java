/*
 * Carries the changes for one calendar appointment. It holds lookups for the calendar and the
 * appointment, start, end and repeat-end dates, and type, repeat type, internal type and status
 * codes. It also holds descriptions, a private flag string, and string arrays for users to add or
 * remove, feedback, reminders, attachments and recall times. The three dates are held only as
 * strings and converted to Date by helpers inherited from DynaGenericRequestBean. Every int code
 * starts at -1 and every object field at null, so -1 and null are what remain for any property
 * never set.
 */
package valdator.desk4web.appcalendar.webservices.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;

public class UpdateD4wAppCalendarAppRequestBean extends DynaGenericRequestBean {
	private ObjectLookupBean calendar = null;

	private ObjectLookupBean calendarApp = null;

	/**
	 * Sole storage of the start. getAppStartDate and transientGetAppStartDate both parse it, so
	 * the Date view follows setAppStartDateString at once.
	 */
	private String appStartDateString = null;

	private String appEndDateString = null;

	/**
	 * Starts at -1 rather than 0, so an unset type can be told apart from a caller that set 0.
	 */
	private int appTyp = -1;

	private int appRepeatType = -1;

	private String appRepeatEndDateString = null;

	private String invitationDescription = null;

	/**
	 * addToUser and deleteUserFromApp are separate arrays kept as given; nothing here stops one
	 * user string from appearing in both.
	 */
	private String[] addToUser = null;

	private String[] deleteUserFromApp = null;
	
	private String[] feedback = null;
	
	private String[] reminder = null;
	
	private String shortDescription = null;
	
	private String longDescription = null;

	/**
	 * Held as a string, not a boolean; no accepted values are checked here.
	 */
	private String appPrivate = null;
	
	/**
	 * Like appTyp, this starts at -1, so an unset value differs from 0.
	 */
	private int appInternalType = -1;
	
	private int appStatus = -1;
	
	private String[] attachments = null;
	
	/**
	 * nextRecallTime and reminder are separate arrays; nothing here ties their lengths together.
	 */
	private String[] nextRecallTime = null;
	
	public UpdateD4wAppCalendarAppRequestBean() 
	{
	}

	public ObjectLookupBean getCalendarApp() 
	{
		return this.calendarApp;
	}

	public void setCalendarApp(ObjectLookupBean calendarApp) 
	{
		this.calendarApp = calendarApp;
	}

	/**
	 * Reads appStartDateString on every call, so the result follows the latest string set.
	 */
	public java.util.Date transientGetAppStartDate()
	{
    	return this.changeDateFromDateString(this.appStartDateString);
	}
	/**
	 * Formats the Date into appStartDateString with the inherited helper, replacing any string set
	 * before.
	 */
	public void transientSetAppStartDate(java.util.Date appStartDate)
	{
		this.appStartDateString = changeDateStringFromDate(appStartDate);
	}
	
    public java.util.Date getAppStartDate() 
	{
        return this.transientGetAppStartDate();
    }
    /**
     * Stores nothing; set the start through transientSetAppStartDate or setAppStartDateString.
     */
    public void setAppStartDate(java.util.Date appStartDate)
    {
    	
    }
	
    public java.util.Date transientGetAppEndDate()
   	{
       	return this.changeDateFromDateString(this.appEndDateString);
   	}
   	public void transientSetAppEndDate(java.util.Date appEndDate)
   	{
   		this.appEndDateString = changeDateStringFromDate(appEndDate);
   	}
   	
    public java.util.Date getAppEndDate() 
   	{
           return this.transientGetAppEndDate();
       }
       /**
        * Like setAppStartDate, this stores nothing; the end date changes only through
        * transientSetAppEndDate or setAppEndDateString.
        */
       public void setAppEndDate(java.util.Date appEndDate)
       {
       	
       }
    
    public int getAppTyp() 
	{
		return this.appTyp;
	}

	public void setAppTyp(int appTyp) 
	{
		this.appTyp = appTyp;
	}

	public int getAppRepeatType() 
	{
		return this.appRepeatType;
	}

	public void setAppRepeatType(int appRepeatType) 
	{
		this.appRepeatType = appRepeatType;
	}

	/**
	 * The repeat end follows the same string-backed pattern as the start and end dates.
	 */
	public java.util.Date transientGetAppRepeatEndDate()
	{
    	return this.changeDateFromDateString(this.appRepeatEndDateString);
	}
	public void transientSetAppRepeatEndDate(java.util.Date appRepeatEndDate)
	{
		this.appRepeatEndDateString = changeDateStringFromDate(appRepeatEndDate);
	}
	
    public java.util.Date getAppRepeatEndDate() 
	{
        return this.transientGetAppRepeatEndDate();
    }
    /**
     * Stores nothing; use transientSetAppRepeatEndDate or setAppRepeatEndDateString.
     */
    public void setAppRepeatEndDate(java.util.Date appRepeatEndDate)
    {
    	
    }

	public String getInvitationDescription() 
	{
		return this.invitationDescription;
	}

	public void setInvitationDescription(String invitationDescription) 
	{
		this.invitationDescription = invitationDescription;
	}

	public String[] getAddToUser() 
	{
		return this.addToUser;
	}

	/**
	 * Keeps the caller's array, so later changes to its elements show in this request.
	 */
	public void setAddToUser(String[] addToUser) 
	{
		this.addToUser = addToUser;
	}

	public String[] getDeleteUserFromApp() 
	{
		return this.deleteUserFromApp;
	}
	
	public void setDeleteUserFromApp(String[] deleteUserFromApp) 
	{
		this.deleteUserFromApp = deleteUserFromApp;
	}

	public ObjectLookupBean getCalendar() 
	{
		return this.calendar;
	}

	public void setCalendar(ObjectLookupBean calendar) 
	{
		this.calendar = calendar;
	}
	
	public String[] getFeedback() 
	{
		return this.feedback;
	}

	public void setFeedback(String[] feedback) 
	{
		this.feedback = feedback;
	}

	public String[] getReminder() 
	{
		return this.reminder;
	}
	
	public String[] getNextRecallTime() 
	{
		return this.nextRecallTime;
	}
	
	public void setReminder(String[] reminder) 
	{
		this.reminder = reminder;
	}
	
	public void setNextRecallTime(String[] nextRecallTime) 
	{
		this.nextRecallTime = nextRecallTime;
	}
	
	public String getShortDescription() 
	{
		return this.shortDescription;
	}
	
	public void setShortDescription(String shortDescription) 
	{
		this.shortDescription = shortDescription;
	}

	public String getLongDescription() 
	{
		return this.longDescription;
	}
	
	public void setLongDescription(String longDescription) 
	{
		this.longDescription = longDescription;
	}

	public String[] getAttachments() 
	{
		return this.attachments;
	}
	
	public void setAttachments(String[] attachments) 
	{
		this.attachments = attachments;
	}

    public String getAppStartDateString()
	{
		return this.appStartDateString;
	}
    public void setAppStartDateString(String appStartDateString) 
    {
		this.appStartDateString = appStartDateString;
	}
	public String getAppEndDateString()
	{
		return this.appEndDateString;
	}
	public void setAppEndDateString(String appEndDateString) 
	{
		this.appEndDateString = appEndDateString;
	}
	public String getAppRepeatEndDateString()
	{
		return this.appRepeatEndDateString;
	}
	public void setAppRepeatEndDateString(String appRepeatEndDateString) 
	{
		this.appRepeatEndDateString = appRepeatEndDateString;
	}
	   
	public String getAppPrivate()
	{
		return this.appPrivate;
	}
	public void setAppPrivate(String appPrivate)
	{
		this.appPrivate = appPrivate;
	}
	
	public int getAppInternalType()
	{
		return this.appInternalType;
	}
	public void setAppInternalType(int appInternalType)
	{
		this.appInternalType = appInternalType;
	}
	
	public int getAppStatus()
	{
		return this.appStatus;
	}
	public void setAppStatus(int appStatus)
	{
		this.appStatus = appStatus;
	}
}
