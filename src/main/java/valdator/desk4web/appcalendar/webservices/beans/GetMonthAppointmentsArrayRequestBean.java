/*
 * Carries the parameters for a month view: a calendar lookup, a date range, three int time
 * settings and an appointment array. Dates are stored only as strings and exposed as Date through
 * inherited conversion helpers; the Date setters store nothing. The class does no validation or
 * computation and only holds values for the service call.
 */
package valdator.desk4web.appcalendar.webservices.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;

public class GetMonthAppointmentsArrayRequestBean extends DynaGenericRequestBean {
	/**
	 * Sole storage for the range start. getStartDate and transientGetStartDate parse it, and
	 * transientSetStartDate overwrites it from a Date.
	 */
	private String startDateString = null;

	private String endDateString = null;

	/**
	 * timeStep, startTime and endTime keep 0 unless set. Nothing here checks their range or that
	 * startTime is below endTime.
	 */
	private int timeStep = 0;

	private int startTime = 0;

	private int endTime = 0;

	/**
	 * The appointment array travels with the request exactly as the setter received it; it is null
	 * by default.
	 */
	private AppCalendarAppointmentBean[] appointments = null;

	private AppCalendarAppointmentBase baseDummy = null;

	private ObjectLookupBean calendar = null;

	public GetMonthAppointmentsArrayRequestBean() {
	}

	public java.util.Date transientGetStartDate() {
		return this.changeDateFromDateString(this.startDateString);
	}

	public void transientSetStartDate(java.util.Date startDate) {
		this.startDateString = changeDateStringFromDate(startDate);
	}

	public java.util.Date getStartDate() {
		return this.transientGetStartDate();
	}

	/**
	 * Stores nothing; the start date changes only through transientSetStartDate or
	 * setStartDateString.
	 */
	public void setStartDate(java.util.Date startDate) {

	}

	public java.util.Date transientGetEndDate() {
		return this.changeDateFromDateString(this.endDateString);
	}

	public void transientSetEndDate(java.util.Date endDate) {
		this.endDateString = changeDateStringFromDate(endDate);
	}

	public java.util.Date getEndDate() {
		return this.transientGetEndDate();
	}

	public void setEndDate(java.util.Date endDate) {

	}

	public int getTimeStep() {
		return this.timeStep;
	}

	public void setTimeStep(int timeStep) {
		this.timeStep = timeStep;
	}

	public int getStartTime() {
		return this.startTime;
	}

	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}

	public int getEndTime() {
		return this.endTime;
	}

	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}

	public AppCalendarAppointmentBean[] getAppointments() {
		return this.appointments;
	}

	public void setAppointments(AppCalendarAppointmentBean[] appointments) {
		this.appointments = appointments;
	}

	public ObjectLookupBean getCalendar() {
		return this.calendar;
	}

	public void setCalendar(ObjectLookupBean calendar) {
		this.calendar = calendar;
	}

	public String getStartDateString() {
		return this.startDateString;
	}

	public void setStartDateString(String startDateString) {
		this.startDateString = startDateString;
	}

	public String getEndDateString() {
		return this.endDateString;
	}

	public void setEndDateString(String endDateString) {
		this.endDateString = endDateString;
	}
}
