package valdator.desk4web.appcalendar.actionforms;

import org.apache.struts.action.ActionForm;

/**
 * Form of the calendar frameset: the display date (yyyyMMdd) and its day, month and year, the
 * calendar shown and the view type of the display frame.
 */
public class CalendarFramesetActionForm extends ActionForm {

	private String displayDate = null;
	private String day = null;
	private String month = null;
	private String year = null;
	private String calendarId = null;
	private String viewType = null;

	public String getDisplayDate() {
		return displayDate;
	}

	public void setDisplayDate(String displayDate) {
		this.displayDate = displayDate;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getCalendarId() {
		return calendarId;
	}

	public void setCalendarId(String calendarId) {
		this.calendarId = calendarId;
	}

	public String getViewType() {
		return viewType;
	}

	public void setViewType(String viewType) {
		this.viewType = viewType;
	}
}
