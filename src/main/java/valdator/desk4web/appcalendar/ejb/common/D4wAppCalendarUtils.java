package valdator.desk4web.appcalendar.ejb.common;

import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarAppClientBean;
import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarClientBean;
import valdator.desk4web.appcalendar.webservices.beans.AppCalendarAppointmentBase;
import valdator.desk4web.appcalendar.webservices.beans.AppCalendarAppointmentBean;
import valdator.desk4web.appcalendar.webservices.beans.AppCalendarAppointmentEmptyBean;
import valdator.desk4web.appcalendar.webservices.beans.AppCalendarDisplayDayBean;
import valdator.roi.ejb.client.beans.DirectoryUserObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.search.SearchClass;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * The calendar engine: which appointments of a calendar fall on a day or a span for a set of
 * users, their order and layout, the week and day views and the next date of a repeating
 * appointment. An appointment belongs to the users who have a user appointment for it. An
 * occurrence [start, end) lies in a span [from, to) when it starts before to and ends after from
 * (an occurrence without length: when it starts in the span). A repeating appointment (see the
 * REPEATTYPE_ values of D4wAppCalendarAppClientBean) recurs at the same time of day up to the end
 * of the day of its repeat end date; without a repeat end date it does not recur.
 */
public class D4wAppCalendarUtils {

	/** per repeat type: the calendar field and amount of one step */
	private static final int[][] REPEAT_STEPS = { null, { Calendar.DATE, 1 }, { Calendar.DATE, 7 }, { Calendar.MONTH, 1 },
			{ Calendar.YEAR, 1 } };

	private SessionController sessionController = null;

	private D4wAppCalendarClientBean calendar = null;

	public D4wAppCalendarUtils(SessionController sessionController, String calendarPath) throws Exception {
		this(sessionController, (D4wAppCalendarClientBean) sessionController.findGlobalObjectByPath(calendarPath));
	}

	public D4wAppCalendarUtils(SessionController sessionController, D4wAppCalendarClientBean calendar) {
		this.sessionController = sessionController;
		this.calendar = calendar;
	}

	/**
	 * the appointments of the users on the day of the date, as getAppointments(from, to, users)
	 */
	public Vector getAppointments(Date day, DirectoryUserObjectClientBean[] users) throws Exception {
		Calendar c = dayStart(day);
		Date from = c.getTime();
		c.add(Calendar.DATE, 1);
		return getAppointments(from, c.getTime(), users);
	}

	/**
	 * one D4wAppCalendarSelectUtil for each occurrence in [from, to) of the calendar's appointments
	 * that the login user may read, for each of the users who has a user appointment for it
	 */
	public Vector getAppointments(Date from, Date to, DirectoryUserObjectClientBean[] users) throws Exception {
		Vector result = new Vector();
		SearchClass search = new SearchClass(sessionController);
		search.setAttributeEQUAL(D4wAppCalendarAppClientBean.CLASS_NAME, D4wAppCalendarAppClientBean.APPCALENDAR_ATTRIBUTE, calendar, false);
		search.openSearch(D4wAppCalendarAppClientBean.CLASS_NAME);
		GlobalObjectClientBean[] apps = search.getItems();
		for (int i = 0; apps != null && i < apps.length; i++) {
			D4wAppCalendarAppClientBean app = (D4wAppCalendarAppClientBean) apps[i];
			long length = app.getAppEndDate().getTime() - app.getAppStartDate().getTime();
			for (int u = 0; u < users.length; u++) {
				if (app.getD4wAppCalendarUserApp(users[u]) == null) {
					continue;
				}
				Date start;
				for (int n = 0; (start = occurrence(app, n)) != null && start.before(to); n++) {
					D4wAppCalendarSelectUtil su = new D4wAppCalendarSelectUtil();
					su.setStartDate(start);
					su.setEndDate(new Date(start.getTime() + length));
					su.setD4wAppCalendarAppClientBean(app);
					su.setOwner(users[u]);
					if (overlaps(su, from, to)) {
						result.add(su);
					}
				}
			}
		}
		return result;
	}

	/**
	 * the entries ordered by their start (as seen from from on), longer ones first; each gets as
	 * row count the lowest row (column of the view) that no earlier entry running at its start holds
	 */
	public Vector getSortedAppointments(Vector appointments, final Date from, Date to) {
		List<D4wAppCalendarSelectUtil> sorted = new ArrayList<D4wAppCalendarSelectUtil>(appointments);
		Collections.sort(sorted, (a, b) -> {
			int c = Long.compare(Math.max(a.getStartDate().getTime(), from.getTime()), Math.max(b.getStartDate().getTime(), from.getTime()));
			return (c != 0) ? c : b.getEndDate().compareTo(a.getEndDate());
		});
		List<Date> rowEnds = new ArrayList<Date>();
		for (D4wAppCalendarSelectUtil su : sorted) {
			int row = 0;
			while (row < rowEnds.size() && rowEnds.get(row).after(su.getStartDate())) {
				row++;
			}
			if (row == rowEnds.size()) {
				rowEnds.add(su.getEndDate());
			} else {
				rowEnds.set(row, su.getEndDate());
			}
			su.setRowCount(row);
		}
		return new Vector(sorted);
	}

	/**
	 * the entries that lie in [from, to), in their order
	 */
	public Vector getAppointmentsFromDate(Vector appointments, Date from, Date to) {
		Vector result = new Vector();
		for (Object o : appointments) {
			if (overlaps((D4wAppCalendarSelectUtil) o, from, to)) {
				result.add(o);
			}
		}
		return result;
	}

	/**
	 * the week view: [slot][day] is true when an entry lies in that time slot of that day; the
	 * days run from the day of from up to to (exclusive), the slots of timeStep seconds from startTime
	 * to endTime (seconds after midnight)
	 */
	public boolean[][] getWeekAppointmentsArray(Vector appointments, Date from, Date to, int timeStep, int startTime, int endTime) {
		Calendar day = dayStart(from);
		int days = 0;
		for (Calendar c = dayStart(from); c.getTime().before(to); c.add(Calendar.DATE, 1)) {
			days++;
		}
		boolean[][] week = new boolean[(endTime - startTime) / timeStep][days];
		for (int d = 0; d < days; d++, day.add(Calendar.DATE, 1)) {
			for (int s = 0; s < week.length; s++) {
				Date slotStart = new Date(day.getTimeInMillis() + (startTime + (long) s * timeStep) * 1000L);
				Date slotEnd = new Date(slotStart.getTime() + timeStep * 1000L);
				for (int i = 0; i < appointments.size() && !week[s][d]; i++) {
					week[s][d] = overlaps((D4wAppCalendarSelectUtil) appointments.get(i), slotStart, slotEnd);
				}
			}
		}
		return week;
	}

	/**
	 * the day view of the day of from: one row per time step of the calendar's display hours, each
	 * with one cell per column (row count of getSortedAppointments): the appointment that starts in
	 * the row (or before the first row), spanning the rows it lasts, or an empty cell where no
	 * appointment runs; cells of rows an appointment spans are left out. The filter is not used.
	 */
	public AppCalendarDisplayDayBean[] getCalendarDisplayListForDay(Date from, Date to, D4wAppCalendarClientBean calendar,
			DirectoryUserObjectClientBean[] users, Object filter) throws Exception {
		this.calendar = calendar;
		Vector entries = getSortedAppointments(getAppointments(from, to, users), from, to);
		int step = calendar.getDefaultDisplayTimeStep();
		long first = dayStart(from).getTimeInMillis() + calendar.getDefaultDisplayStartTime() * 1000L;
		int rows = (calendar.getDefaultDisplayEndTime() - calendar.getDefaultDisplayStartTime()) / step;
		int columns = 1;
		for (Object o : entries) {
			columns = Math.max(columns, ((D4wAppCalendarSelectUtil) o).getRowCount() + 1);
		}
		AppCalendarDisplayDayBean[] result = new AppCalendarDisplayDayBean[rows];
		for (int r = 0; r < rows; r++) {
			Date rowStart = new Date(first + r * step * 1000L);
			Date rowEnd = new Date(rowStart.getTime() + step * 1000L);
			List<AppCalendarAppointmentBase> cells = new ArrayList<AppCalendarAppointmentBase>();
			for (int col = 0; col < columns; col++) {
				D4wAppCalendarSelectUtil running = null;
				for (Object o : entries) {
					D4wAppCalendarSelectUtil su = (D4wAppCalendarSelectUtil) o;
					if (su.getRowCount() == col && overlaps(su, rowStart, rowEnd)) {
						running = su;
						break;
					}
					if (su.getRowCount() == col && r == 0 && running == null && su.getStartDate().before(rowStart)) {
						running = su;
					}
				}
				if (running == null) {
					AppCalendarAppointmentEmptyBean empty = new AppCalendarAppointmentEmptyBean();
					empty.setColSpan(1);
					empty.setColumnWidth(100 / columns);
					cells.add(empty);
				} else if (r == 0 || !running.getStartDate().before(rowStart)) {
					long end = Math.min(running.getEndDate().getTime(), first + rows * step * 1000L);
					cells.add(appointmentBean(running, (int) Math.max(1, (end - rowStart.getTime() + step * 1000L - 1) / (step * 1000L)), columns));
				}
			}
			result[r] = new AppCalendarDisplayDayBean();
			result[r].transientSetActualTime(rowStart);
			result[r].setAppointments(cells.toArray(new AppCalendarAppointmentBase[cells.size()]));
			result[r].setFirstRow(r == 0);
			result[r].setLastRow(r == rows - 1);
		}
		return result;
	}

	private AppCalendarAppointmentBean appointmentBean(D4wAppCalendarSelectUtil su, int rowSpan, int columns) throws Exception {
		D4wAppCalendarAppClientBean app = su.getD4wAppCalendarAppClientBean();
		AppCalendarAppointmentBean bean = new AppCalendarAppointmentBean();
		bean.setIdentifier(String.valueOf(app.getId()));
		bean.setShortDescription(app.getDescription() == null ? "" : app.getDescription());
		bean.setOwner(app.getOwner().getName());
		bean.setUsername(su.getOwner().getName());
		bean.setAppTyp(app.getAppTyp());
		bean.setAppRepeatType(app.getAppRepeatType());
		bean.transientSetAppStartDate(app.getAppStartDate());
		bean.transientSetAppEndDate(app.getAppEndDate());
		bean.transientSetStartDate(su.getStartDate());
		bean.transientSetEndDate(su.getEndDate());
		bean.setRowSpan(rowSpan);
		bean.setColSpan(1);
		bean.setColumnWidth(100 / columns);
		return bean;
	}

	/**
	 * the start of the first occurrence of the appointment that starts at or after from; null when
	 * there is none. The user is not consulted.
	 */
	public Date getNextDateFromAppointment(D4wAppCalendarAppClientBean app, Date from, DirectoryUserObjectClientBean user) throws Exception {
		Date start;
		for (int n = 0; (start = occurrence(app, n)) != null; n++) {
			if (!start.before(from)) {
				return start;
			}
		}
		return null;
	}

	/**
	 * the start of the n-th occurrence (0 = the appointment itself); null when the appointment does
	 * not recur that often
	 */
	private Date occurrence(D4wAppCalendarAppClientBean app, int n) throws Exception {
		if (n == 0) {
			return app.getAppStartDate();
		}
		int type = app.getAppRepeatType();
		Date repeatEnd = app.getAppRepeatEndDate();
		if (type <= 0 || type >= REPEAT_STEPS.length || repeatEnd == null) {
			return null;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(app.getAppStartDate());
		c.add(REPEAT_STEPS[type][0], n * REPEAT_STEPS[type][1]);
		Calendar endDay = dayStart(repeatEnd);
		endDay.add(Calendar.DATE, 1);
		return c.before(endDay) ? c.getTime() : null;
	}

	private static boolean overlaps(D4wAppCalendarSelectUtil su, Date from, Date to) {
		return su.getStartDate().before(to) && (su.getEndDate().after(from) || !su.getStartDate().before(from));
	}

	private static Calendar dayStart(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}
}
