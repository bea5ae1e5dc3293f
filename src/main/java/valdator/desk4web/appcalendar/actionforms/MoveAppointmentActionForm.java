package valdator.desk4web.appcalendar.actionforms;

import org.apache.struts.action.ActionForm;

/**
 * Form of the move dialog: the appointment (calendarId, objectIds), its title, its start and end as day, month,
 * year, hour (in seconds) and minute, and the new start and end (yyyyMMddHHmm) posted back.
 */
public class MoveAppointmentActionForm extends ActionForm {

	private String calendarId = null;
	private String objectIds = null;
	private String chosenDate = null;
	private String appointmentTitle = null;
	private String startDay = null;
	private String startMonth = null;
	private String startYear = null;
	private String startHour = null;
	private String startMinute = null;
	private String endDay = null;
	private String endMonth = null;
	private String endYear = null;
	private String endHour = null;
	private String endMinute = null;
	private String startDate = null;
	private String endDate = null;

	public String getCalendarId() {
		return calendarId;
	}

	public void setCalendarId(String calendarId) {
		this.calendarId = calendarId;
	}

	public String getObjectIds() {
		return objectIds;
	}

	public void setObjectIds(String objectIds) {
		this.objectIds = objectIds;
	}

	public String getChosenDate() {
		return chosenDate;
	}

	public void setChosenDate(String chosenDate) {
		this.chosenDate = chosenDate;
	}

	public String getAppointmentTitle() {
		return appointmentTitle;
	}

	public void setAppointmentTitle(String appointmentTitle) {
		this.appointmentTitle = appointmentTitle;
	}

	public String getStartDay() {
		return startDay;
	}

	public void setStartDay(String startDay) {
		this.startDay = startDay;
	}

	public String getStartMonth() {
		return startMonth;
	}

	public void setStartMonth(String startMonth) {
		this.startMonth = startMonth;
	}

	public String getStartYear() {
		return startYear;
	}

	public void setStartYear(String startYear) {
		this.startYear = startYear;
	}

	public String getStartHour() {
		return startHour;
	}

	public void setStartHour(String startHour) {
		this.startHour = startHour;
	}

	public String getStartMinute() {
		return startMinute;
	}

	public void setStartMinute(String startMinute) {
		this.startMinute = startMinute;
	}

	public String getEndDay() {
		return endDay;
	}

	public void setEndDay(String endDay) {
		this.endDay = endDay;
	}

	public String getEndMonth() {
		return endMonth;
	}

	public void setEndMonth(String endMonth) {
		this.endMonth = endMonth;
	}

	public String getEndYear() {
		return endYear;
	}

	public void setEndYear(String endYear) {
		this.endYear = endYear;
	}

	public String getEndHour() {
		return endHour;
	}

	public void setEndHour(String endHour) {
		this.endHour = endHour;
	}

	public String getEndMinute() {
		return endMinute;
	}

	public void setEndMinute(String endMinute) {
		this.endMinute = endMinute;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
}
