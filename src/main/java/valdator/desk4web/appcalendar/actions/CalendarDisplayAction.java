package valdator.desk4web.appcalendar.actions;

import valdator.desk4web.appcalendar.actionforms.AppCalendarDayWebDisplayBean;
import valdator.desk4web.appcalendar.actionforms.AppCalendarMonthWebDisplayBean;
import valdator.desk4web.appcalendar.actionforms.AppCalendarWeekWebDisplayBean;
import valdator.desk4web.appcalendar.actionforms.CalendarDisplayActionForm;
import valdator.desk4web.appcalendar.common.AppCalendarWSUtils;
import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarClientBean;
import valdator.desk4web.appcalendar.ejb.common.AppCalendarSettingsUtils;
import valdator.desk4web.appcalendar.webservices.beans.AppCalendarAppointmentBean;
import valdator.desk4web.appcalendar.webservices.beans.AppCalendarDisplayMonthBean;
import valdator.desk4web.appcalendar.webservices.beans.AppCalendarDisplayWeekBean;
import valdator.desk4web.appcalendar.webservices.beans.AppCalendarFilterBean;
import valdator.desk4web.appcalendar.webservices.beans.AppCalendarMonthColsBean;
import valdator.desk4web.appcalendar.webservices.beans.AppCalendarWeekColsBean;
import valdator.desk4web.appcalendar.webservices.beans.GetAppointmentsFromDateRequestBean;
import valdator.desk4web.appcalendar.webservices.beans.GetAppointmentsFromDateResponseBean;
import valdator.desk4web.appcalendar.webservices.beans.GetMonthAppointmentsArrayRequestBean;
import valdator.desk4web.appcalendar.webservices.beans.GetMonthAppointmentsArrayResponseBean;
import valdator.desk4web.appcalendar.webservices.beans.GetWeekAppointmentsArrayRequestBean;
import valdator.desk4web.appcalendar.webservices.beans.GetWeekAppointmentsArrayResponseBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;
import valdator.roi.ejb.common.AccessLevel;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.RoiWebUILogin;
import valdator.roiwebui.common.WebHelper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Shows the calendar objectIds as day (calendarType 0), week (1) or month (2) view around the
 * display date (yyyyMMdd, default today). The login user's appointments of the period come from
 * the D4wAppCalendarServices web service (getAppointmentsFromDate), narrowed by the calendar's
 * filter and quick filter of the session (session attributes calendarFilter_/calendarQuickFilter_
 * plus the calendar id); the rows come from getWeekAppointmentsArray (day and week, time slots of
 * the user's calendar settings, filled by the narrowed appointments) or getMonthAppointmentsArray
 * (asked without appointments: the service answers given ones with untitled beans that do not
 * come back over SOAP), and each cell gets the narrowed appointments that begin in it (the first
 * cell of the period those that began before). Forward
 * "displayCalendar".
 */
public class CalendarDisplayAction extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		try {
			RoiWebUILogin login = RoiWebUILogin.getInstance(request);
			ActionForward actionForward = login.checkSessionTimeOut(mapping);
			if (actionForward == null) {
				SessionController sessionController = login.getSessionController();
				CalendarDisplayActionForm actionForm = (CalendarDisplayActionForm) form;
				String calendarId = actionForm.getObjectIds();
				D4wAppCalendarClientBean calendar = (D4wAppCalendarClientBean) sessionController.getGlobalObjectById(new Long(calendarId));
				AppCalendarSettingsUtils settings = new AppCalendarSettingsUtils();
				settings.loadSettings(calendar, sessionController.getLoginUser());

				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
				if (actionForm.getDisplayDate() == null || actionForm.getDisplayDate().length() == 0) {
					actionForm.setDisplayDate(sdf.format(new Date()));
				}
				GregorianCalendar cal = new GregorianCalendar();
				cal.setTime(sdf.parse(actionForm.getDisplayDate()));
				actionForm.setActualDate(cal.getTime());
				actionForm.setDay("" + cal.get(Calendar.DAY_OF_MONTH));
				actionForm.setMonth("" + (cal.get(Calendar.MONTH) + 1));
				actionForm.setYear("" + cal.get(Calendar.YEAR));
				actionForm.setAppCalendarName(calendar.getName());
				actionForm.setAppCalendarType(calendar.getAppCalendarType());

				// the period: the day, the week from Monday, or the whole weeks of the month
				int type = actionForm.getCalendarType();
				if (type == 2) {
					cal.set(Calendar.DAY_OF_MONTH, 1);
				}
				if (type != 0) {
					cal.add(Calendar.DATE, -((cal.get(Calendar.DAY_OF_WEEK) + 5) % 7));
				}
				Date from = cal.getTime();
				if (type == 2) {
					GregorianCalendar end = new GregorianCalendar();
					end.setTime(actionForm.getActualDate());
					end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
					while (cal.getTime().compareTo(end.getTime()) <= 0) {
						cal.add(Calendar.DATE, 7);
					}
				} else {
					cal.add(Calendar.DATE, (type == 0) ? 1 : 7);
				}
				Date to = cal.getTime();

				ObjectLookupBean calendarLookup = new ObjectLookupBean();
				calendarLookup.setObjectId(calendar.getId());
				AppCalendarFilterBean filterBean = (AppCalendarFilterBean) WebHelper.getSession(request).getAttribute("calendarFilter_" + calendarId);
				AppCalendarFilterBean quickFilterBean =
					(AppCalendarFilterBean) WebHelper.getSession(request).getAttribute("calendarQuickFilter_" + calendarId);
				actionForm.setFilter(filterBean != null && filterBean.getIsActive());
				actionForm.setIsSavedFilter(filterBean != null && filterBean.getIsSavedFilter());
				actionForm.setQuickFilter(quickFilterBean != null && quickFilterBean.getIsActive());
				if (actionForm.getQuickFilter() && quickFilterBean.getUsers() != null && quickFilterBean.getUsers().length > 0) {
					actionForm.setQuickFilterQuery(quickFilterBean.getUsers()[0]);
				}

				AppCalendarWSUtils wsUtils = new AppCalendarWSUtils();
				GetAppointmentsFromDateRequestBean appRequest = new GetAppointmentsFromDateRequestBean();
				appRequest.setCalendar(calendarLookup);
				appRequest.transientSetStartDate(from);
				appRequest.transientSetEndDate(to);
				appRequest.setFilterBean(filterBean);
				appRequest.setQuickFilterBean(quickFilterBean);
				GetAppointmentsFromDateResponseBean appResponse = (GetAppointmentsFromDateResponseBean) wsUtils.callWebService(sessionController,
						"D4wAppCalendarServices", "getAppointmentsFromDate", GetAppointmentsFromDateResponseBean.class, appRequest);
				AppCalendarAppointmentBean[] appointments = filter(filter(appResponse.getAppointments(), filterBean), quickFilterBean);
				actionForm.setEmptyCalendar(appointments.length == 0);

				ArrayList displayList = new ArrayList();
				ArrayList headLine = new ArrayList();
				if (type == 2) {
					GetMonthAppointmentsArrayRequestBean monthRequest = new GetMonthAppointmentsArrayRequestBean();
					monthRequest.setCalendar(calendarLookup);
					monthRequest.transientSetStartDate(from);
					monthRequest.transientSetEndDate(to);
					GetMonthAppointmentsArrayResponseBean monthResponse = (GetMonthAppointmentsArrayResponseBean) wsUtils.callWebService(sessionController,
							"D4wAppCalendarServices", "getMonthAppointmentsArray", GetMonthAppointmentsArrayResponseBean.class, monthRequest);
					AppCalendarDisplayMonthBean[] weeks = monthResponse.getMonthDisplayBeans();
					for (int w = 0; weeks != null && w < weeks.length; w++) {
						AppCalendarMonthColsBean[] columns = weeks[w].getColumns();
						for (int d = 0; d < columns.length; d++) {
							Date day = columns[d].transientGetActualDate();
							columns[d].setAppointment(beginningIn(appointments, day, new Date(day.getTime() + 86400000L), w == 0 && d == 0));
							columns[d].setFilled(columns[d].getAppointment().length > 0);
							if (w == 0) {
								headLine.add(day);
							}
						}
						AppCalendarMonthWebDisplayBean week = new AppCalendarMonthWebDisplayBean();
						week.setColumns(columns);
						week.setChosenDate(actionForm.getDisplayDate());
						displayList.add(week);
					}
					actionForm.setMonthHeadLine(headLine);
				} else {
					int timeStep = settings.getTimeStep().intValue();
					GetWeekAppointmentsArrayRequestBean weekRequest = new GetWeekAppointmentsArrayRequestBean();
					weekRequest.setCalendar(calendarLookup);
					weekRequest.transientSetStartDate(from);
					weekRequest.transientSetEndDate(to);
					weekRequest.setTimeStep(timeStep);
					weekRequest.setStartTime(settings.getStartTime().intValue());
					weekRequest.setEndTime(settings.getEndTime().intValue());
					weekRequest.setAppointments(appointments);
					GetWeekAppointmentsArrayResponseBean weekResponse = (GetWeekAppointmentsArrayResponseBean) wsUtils.callWebService(sessionController,
							"D4wAppCalendarServices", "getWeekAppointmentsArray", GetWeekAppointmentsArrayResponseBean.class, weekRequest);
					AppCalendarDisplayWeekBean[] rows = weekResponse.getWeekDisplayBeans();
					ArrayList dayTimes = new ArrayList();
					SimpleDateFormat time = new SimpleDateFormat("HH:mm");
					for (int s = 0; rows != null && s < rows.length; s++) {
						AppCalendarWeekColsBean[] columns = rows[s].getColumns();
						for (int d = 0; d < columns.length; d++) {
							Date cell = columns[d].transientGetActualDate();
							// the first row also holds what began earlier that day, the very first cell what began before the period
							// and the last row what begins later that day
							Date dayStart = new Date(cell.getTime() - (settings.getStartTime().intValue() + (long) s * timeStep) * 1000L);
							Date cellFrom = (s == 0) ? dayStart : cell;
							Date cellTo = (s == rows.length - 1) ? new Date(dayStart.getTime() + 86400000L) : new Date(cell.getTime() + timeStep * 1000L);
							columns[d].setAppointment(beginningIn(appointments, cellFrom, cellTo, s == 0 && d == 0));
							if (s == 0) {
								headLine.add(cell);
							}
						}
						dayTimes.add(time.format(rows[s].transientGetActualTime()));
						if (type == 0) {
							AppCalendarDayWebDisplayBean row = new AppCalendarDayWebDisplayBean();
							row.setAppointments(columns[0].getAppointment());
							row.transientSetActualTime(rows[s].transientGetActualTime());
							row.setFirstRow(rows[s].getFirstRow());
							row.setLastRow(rows[s].getLastRow());
							row.setTimeSteps(timeStep);
							row.setIsInterlaced(s % 2 == 1);
							displayList.add(row);
						} else {
							AppCalendarWeekWebDisplayBean row = new AppCalendarWeekWebDisplayBean();
							row.setColumns(columns);
							row.transientSetActualTime(rows[s].transientGetActualTime());
							row.setFirstRow(rows[s].getFirstRow());
							row.setLastRow(rows[s].getLastRow());
							row.setTimeSteps(timeStep);
							row.setIsInterlaced(s % 2 == 1);
							row.setChosenDate(actionForm.getDisplayDate());
							displayList.add(row);
						}
					}
					actionForm.setDayTimes(dayTimes);
					actionForm.setWeekHeadLine(headLine);
				}
				actionForm.setCalendarDisplayList(displayList);
				actionForm.setHasProtectedAccess(calendar.checkEffectiveAccess(AccessLevel.ADDITEM));
				actionForward = mapping.findForward("displayCalendar");
			}
			return actionForward;
		} catch (Throwable e) {
			e.printStackTrace(System.err);
			throw new ServletException(e);
		}
	}

	/**
	 * the appointments an active filter lets through: not of an internal type it names, and, when
	 * it filters users, owned by one of its users
	 */
	static AppCalendarAppointmentBean[] filter(AppCalendarAppointmentBean[] appointments, AppCalendarFilterBean filterBean) {
		ArrayList result = new ArrayList();
		for (int i = 0; appointments != null && i < appointments.length; i++) {
			AppCalendarAppointmentBean app = appointments[i];
			boolean shown = true;
			if (filterBean != null && filterBean.getIsActive()) {
				for (int t = 0; filterBean.getInternalTypes() != null && t < filterBean.getInternalTypes().length; t++) {
					shown = shown && filterBean.getInternalTypes()[t] != app.getAppInternalType();
				}
				if (filterBean.getFilterUsers() && filterBean.getUsers() != null) {
					shown = shown && Arrays.asList(filterBean.getUsers()).contains(app.getOwner());
				}
			}
			if (shown) {
				result.add(app);
			}
		}
		return (AppCalendarAppointmentBean[]) result.toArray(new AppCalendarAppointmentBean[result.size()]);
	}

	/**
	 * the appointments beginning in [from, to), or (orEarlier) before to
	 */
	private AppCalendarAppointmentBean[] beginningIn(AppCalendarAppointmentBean[] appointments, Date from, Date to, boolean orEarlier) {
		ArrayList result = new ArrayList();
		for (int i = 0; i < appointments.length; i++) {
			Date start = appointments[i].transientGetStartDate();
			if (start.before(to) && (orEarlier || !start.before(from))) {
				result.add(appointments[i]);
			}
		}
		return (AppCalendarAppointmentBean[]) result.toArray(new AppCalendarAppointmentBean[result.size()]);
	}
}
