/*
 * Holds one calendar appointment: its texts, owner and user names, type and status codes,
 * permission flags and the values used to lay it out. Each date is kept only as a string field.
 * Each date has a transientGet/transientSet pair that converts through the inherited
 * changeDateFromDateString and changeDateStringFromDate helpers, a Date getter that calls the
 * transient getter, a Date setter that stores nothing, and plain string accessors. A date is
 * therefore written through transientSet or the string setter, and the Date getter returns
 * whichever of the two wrote last. Setting the short description also builds the shortened
 * fifteen-character form.
 */
package valdator.desk4web.appcalendar.webservices.beans;

import java.util.Date;

public class AppCalendarAppointmentBean extends AppCalendarAppointmentBase
{	
	/**
	 * Backing string for the appointment start; getAppStartDate and transientGetAppStartDate both
	 * convert this value on read.
	 */
	private String appStartDateString = null;
	private String appEndDateString = null;
	private String identifier = null;
	private String shortDescription = null;
	/**
	 * Set only inside setShortDescription and has no setter of its own, so it stays null until a
	 * short description is set.
	 */
	private String shortDescription15 = null;
	private String longDescription = null;
	private String owner = null;
	private String invitationDescription = null;
	/**
	 * These integer codes start at -1 until a setter assigns them; no range check is made anywhere
	 * in this bean.
	 */
	private int appTyp = -1;
	private int appRepeatType = -1;
	private String appRepeatEndDateString = null;
	private boolean appPrivate = false;
	private int appInternalType = -1;
	private int appStatus = -1;
	/**
	 * Attachment ids as longs, whereas the create request carries attachments as strings.
	 */
	private long[] attachments = null;
	private String feedback = null;
	/**
	 * feedbackState and reminder start as the string "0" rather than null.
	 */
	private String feedbackState = "0";
	private String reminder = "0";
	private String username = null;
	/**
	 * Starts as an empty string, while username starts as null.
	 */
	private String displayUsername = "";
	private long timeDiff = 0;
	/**
	 * Separate from the appointment's own start and end strings above, with their own converting
	 * accessor pairs.
	 */
	private String startDateString = null;
	private String endDateString = null;
	/**
	 * Layout values: both spans and the column width start at 0, and colType defaults to
	 * "appointment", while the empty bean defaults to "emptyList".
	 */
	private int colSpan = 0;
	private int rowSpan = 0;
	private String colType = "appointment";
	private int columnWidth = 0;
	private boolean hasWrite = false;
	private boolean hasDelete = false;
	private boolean isOwner = false;
	private boolean isForeignApp = false;
	private boolean hasMoreDays = false;
	private boolean showMinimalInfo = false;
	
	public String getIdentifier()
	{
		return identifier;
	}
	
	public void setIdentifier(String identifier)
	{
		this.identifier = identifier;
	}
	
	public String getShortDescription()
	{
		return shortDescription;
	}
	
	/**
	 * The value must not be null, because length() is called on it before the shortened form is
	 * stored.
	 */
	public void setShortDescription(String shortDescription)
	{
		this.shortDescription = shortDescription;
		
		// Texts longer than 15 characters keep their first 11 and get "..." appended, 14
		// characters in all. A 20-character text becomes its first 11 characters plus "...", while
		// a text of exactly 15 characters is kept unchanged.
		if (shortDescription.length()>15)
		{
			this.shortDescription15 = new StringBuffer().append(shortDescription.substring(0, 11)).append("...").toString();
		}
		else
		{
			this.shortDescription15 = shortDescription;
		}
	}
	
	public String getShortDescription15()
	{
		return shortDescription15;
	}
	
	public String getLongDescription()
	{
		return longDescription;
	}
	
	public void setLongDescription(String longDescription)
	{
		this.longDescription = longDescription;
	}
	
	public int getAppTyp()
	{
		return appTyp;
	}
	
	public void setAppTyp(int appTyp)
	{
		this.appTyp = appTyp;
	}

	public long getTimeDiff()
	{
		return this.timeDiff;
	}

	public void setTimeDiff(long timeDiff)
	{
		this.timeDiff = timeDiff;
	}
	
	/**
	 * Converts the stored start string through the inherited helper on every call; no Date is
	 * cached.
	 */
	public Date transientGetAppStartDate()
	{
		return changeDateFromDateString(this.appStartDateString);
	}

	/**
	 * Replaces the start string with the helper's string form of the Date, so
	 * getAppStartDateString returns the new value at once.
	 */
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
	
	public int getColSpan()
	{
		return colSpan;
	}

	public void setColSpan(int colSpan)
	{
		this.colSpan = colSpan;
	}
		
	public int getRowSpan()
	{
		return rowSpan;
	}
	
	public void setRowSpan(int rowSpan)
	{
		this.rowSpan = rowSpan;
	}
	
	public String getColType()
	{
		return colType;
	}
	
	public void setColType(String colType)
	{
		this.colType = colType;
	}
	
	public int getColumnWidth()
	{
		return columnWidth;
	}
	
	public void setColumnWidth(int columnWidth)
	{
		this.columnWidth = columnWidth;
	}

	public String getOwner()
	{
		return owner;
	}

	public void setOwner(String owner)
	{
		this.owner = owner;
	}

	public String getInvitationDescription()
	{
		return invitationDescription;
	}

	public void setInvitationDescription(String invitationDescription)
	{
		this.invitationDescription = invitationDescription;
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

	public String getFeedbackState()
	{
		return feedbackState;
	}

	public void setFeedbackState(String feedbackState)
	{
		this.feedbackState = feedbackState;
	}

	public String getReminder()
	{
		return reminder;
	}

	public void setReminder(String reminder)
	{
		this.reminder = reminder;
	}

	public String getUsername()
	{
		return username;
	}

	public void setUsername(String username)
	{
		this.username = username;
	}

	public String getFeedback()
	{
		return feedback;
	}

	public void setFeedback(String feedback)
	{
		this.feedback = feedback;
	}
	
	public Date transientGetStartDate()
	{
		return changeDateFromDateString(this.startDateString);
	}


	public void transientSetStartDate(Date startDate)
	{
		this.startDateString = changeDateStringFromDate(startDate);
	}
	
	public Date getStartDate()
	{
		return transientGetStartDate();
	}
	
	/**
	 * Stores nothing; use transientSetStartDate or setStartDateString.
	 */
	public void setStartDate(Date startDate)
	{
	}

	public Date transientGetEndDate()
	{
		return changeDateFromDateString(this.endDateString);
	}
	
	public void transientSetEndDate(Date endDate)
	{
		this.endDateString = changeDateStringFromDate(endDate);
	}

	public Date getEndDate()
	{
		return transientGetEndDate();
	}
	
	/**
	 * Stores nothing; use transientSetEndDate or setEndDateString.
	 */
	public void setEndDate(Date endDate)
	{
	}

	public boolean getHasWrite()
	{
		return hasWrite;
	}

	public void setHasWrite(boolean hasWrite)
	{
		this.hasWrite = hasWrite;
	}

	public boolean getHasDelete()
	{
		return hasDelete;
	}

	public void setHasDelete(boolean hasDelete)
	{
		this.hasDelete = hasDelete;
	}

	public long[] getAttachments()
	{
		return attachments;
	}

	/**
	 * The array reference is stored and returned as it is, with no copy, so later changes by the
	 * caller show through.
	 */
	public void setAttachments(long[] attachments)
	{
		this.attachments = attachments;
	}
	
	public String getAppStartDateString()
	{
		return appStartDateString;
	}
	
	/**
	 * Writes the raw string without any conversion; the next transientGetAppStartDate parses it.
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
	
	public String getStartDateString()
	{
		return startDateString;
	}
	
	public void setStartDateString(String startDateString)
	{
		this.startDateString = startDateString;
	}
	
	public String getEndDateString()
	{
		return endDateString;
	}
	
	public void setEndDateString(String endDateString)
	{
		this.endDateString = endDateString;
	}
	
	public String getAppRepeatEndDateString()
	{
		return appRepeatEndDateString;
	}
	
	public void setAppRepeatEndDateString(String appRepeatEndDateString)
	{
		this.appRepeatEndDateString = appRepeatEndDateString;
	}
	
	public boolean getIsOwner()
	{
		return isOwner;
	}
	
	public void setIsOwner(boolean isOwner)
	{
		this.isOwner = isOwner;
	}
	
	public boolean getHasMoreDays()
	{
		return hasMoreDays;
	}
	
	public void setHasMoreDays(boolean hasMoreDays)
	{
		this.hasMoreDays = hasMoreDays;
	}
	
	public boolean getAppPrivate()
	{
		return this.appPrivate;
	}
	
	public void setAppPrivate(boolean appPrivate)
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
	
	public boolean getIsForeignApp()
	{
		return isForeignApp;
	}
	
	public void setIsForeignApp(boolean isForeignApp)
	{
		this.isForeignApp = isForeignApp;
	}
	
	public boolean getShowMinimalInfo()
	{
		return showMinimalInfo;
	}
	
	public void setShowMinimalInfo(boolean showMinimalInfo)
	{
		this.showMinimalInfo = showMinimalInfo;
	}
	
	public String getDisplayUsername()
	{
		return this.displayUsername;
	}
	
	public void setDisplayUsername(String displayUsername)
	{
		this.displayUsername = displayUsername;
	}
	
}
