/*
 * Carries the parameters for creating a new appointment: the target calendar as a lookup bean, the
 * start, end and repeat-end dates, type and status codes, texts, invited users, the creator, a
 * reminder state and attachments. The three dates are stored only as strings and follow the
 * appointment bean's pattern. transientSet and the string setters write them, the inherited
 * helpers convert them on read, and the Date setters store nothing. Unlike the appointment bean,
 * the integer codes default to 0, the private flag is a string and attachments are strings.
 * setShortDescription stores the text without building a shortened form.
 */
package valdator.desk4web.appcalendar.webservices.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;

import java.util.Date;

/**
 * Dieses Bean enthaelt die Parameter zum Anlegen eines neuen Termins
 */
public class CreateD4wAppCalendarAppRequestBean extends DynaGenericRequestBean
{
	/**
	 * The target calendar, stored as the given ObjectLookupBean without any check.
	 */
	private ObjectLookupBean calendar = null;
	private String appStartDateString = null;
	private String appEndDateString = null;
	/**
	 * These codes default to 0 here, while the appointment bean starts the same codes at -1.
	 */
	private int appTyp = 0;
	private int appRepeatType = 0;
	private String appRepeatEndDateString = null;
	private String invitationDescription = null;
	/**
	 * User names as strings; the array is stored and returned by reference without copying.
	 */
	private String[] addToUser = null;
	private String creator = null;
	/**
	 * Starts as null, while the appointment bean's reminder starts as "0".
	 */
	private String reminderStateFromCreator = null;
	private String shortDescription = null;
	private String longDescription = null;
	/**
	 * Held as a string, not a boolean; the setter keeps any string it is given, so the spelling of
	 * the value is not enforced.
	 */
	private String appPrivate = "false";
	private int appInternalType = 0;
	private int appStatus = 0;
	/**
	 * Attachments as strings, while the appointment bean holds them as longs.
	 */
	private String[] attachments = null;
	

	public ObjectLookupBean getCalendar()
	{
		return calendar;
	}

	public void setCalendar(ObjectLookupBean calendar)
	{
		this.calendar = calendar;
	}

	public Date transientGetAppStartDate()
	{
		return changeDateFromDateString(this.appStartDateString);
	}

	public void transientSetAppStartDate(Date appStartDate)
	{
		this.appStartDateString = changeDateStringFromDate(appStartDate);
	}
	
	public Date getAppStartDate()
	{
		return transientGetAppStartDate();
	}
	
	/**
	 * Stores nothing; the start changes only through transientSetAppStartDate or
	 * setAppStartDateString.
	 */
	public void setAppStartDate(Date appStartDate)
	{
	}
	
	public Date transientGetAppEndDate()
	{
		return changeDateFromDateString(this.appEndDateString);
	}

	public void transientSetAppEndDate(Date appEndDate)
	{
		this.appEndDateString = changeDateStringFromDate(appEndDate);
	}
	
	public Date getAppEndDate()
	{
		return transientGetAppEndDate();
	}
	
	/**
	 * Stores nothing; the end changes only through transientSetAppEndDate or setAppEndDateString.
	 */
	public void setAppEndDate(Date appEndDate)
	{
	}

	public int getAppTyp()
	{
		return appTyp;
	}

	public void setAppTyp(int appTyp)
	{
		this.appTyp = appTyp;
	}
	
	public int getAppRepeatType()
	{
		return appRepeatType;
	}

	public void setAppRepeatType(int appRepeatType)
	{
		this.appRepeatType = appRepeatType;
	}

	public Date transientGetAppRepeatEndDate()
	{
		return changeDateFromDateString(this.appRepeatEndDateString);
	}

	public void transientSetAppRepeatEndDate(Date appRepeatEndDate)
	{
		this.appRepeatEndDateString = changeDateStringFromDate(appRepeatEndDate);
	}

	public Date getAppRepeatEndDate()
	{
		return transientGetAppRepeatEndDate();
	}
	
	/**
	 * Stores nothing; the repeat end changes only through transientSetAppRepeatEndDate or
	 * setAppRepeatEndDateString.
	 */
	public void setAppRepeatEndDate(Date appRepeatEndDate)
	{
	}

	public String getInvitationDescription()
	{
		return invitationDescription;
	}

	public void setInvitationDescription(String invitationDescription)
	{
		this.invitationDescription = invitationDescription;
	}

	public String[] getAddToUser()
	{
		return addToUser;
	}

	public void setAddToUser(String[] addToUser)
	{
		this.addToUser = addToUser;
	}

	public String getCreator()
	{
		return creator;
	}

	public void setCreator(String creator)
	{
		this.creator = creator;
	}

	public String getReminderStateFromCreator()
	{
		return reminderStateFromCreator;
	}

	public void setReminderStateFromCreator(String reminderStateFromCreator)
	{
		this.reminderStateFromCreator = reminderStateFromCreator;
	}

	public String getShortDescription()
	{
		return shortDescription;
	}

	/**
	 * Stores the text as given, with no length check or shortening, so null and long texts are
	 * both accepted.
	 */
	public void setShortDescription(String shortDescription)
	{
		this.shortDescription = shortDescription;
	}

	public String getLongDescription()
	{
		return longDescription;
	}

	public void setLongDescription(String longDescription)
	{
		this.longDescription = longDescription;
	}

	public String[] getAttachments()
	{
		return attachments;
	}

	public void setAttachments(String[] attachments)
	{
		this.attachments = attachments;
	}
	
	public String getAppStartDateString()
	{
		return appStartDateString;
	}
	
	/**
	 * Writes the raw string without conversion; the next transientGetAppStartDate parses it
	 * through the inherited helper.
	 */
	public void setAppStartDateString(String appStartDateString)
	{
		this.appStartDateString = appStartDateString;
	}
	
	public String getAppEndDateString()
	{
		return appEndDateString;
	}
	
	public void setAppEndDateString(String appEndDateString)
	{
		this.appEndDateString = appEndDateString;
	}
	
	public String getAppRepeatEndDateString()
	{
		return appRepeatEndDateString;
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
		return appInternalType;
	}
	
	public void setAppInternalType(int appInternalType)
	{
		this.appInternalType = appInternalType;
	}
	
	public int getAppStatus()
	{
		return appStatus;
	}

	public void setAppStatus(int appStatus)
	{
		this.appStatus = appStatus;
	}
}
