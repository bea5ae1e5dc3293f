package valdator.desk4web.appcalendar.webservices;

import valdator.agceptit.dynawebservices.client.common.DynaWebservicesException;
import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarAppClientBean;
import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarClientBean;
import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarInvitationClientBean;
import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarUserAppClientBean;
import valdator.desk4web.appcalendar.ejb.common.D4wAppCalendarSelectUtil;
import valdator.desk4web.appcalendar.ejb.common.D4wAppCalendarUtils;
import valdator.desk4web.appcalendar.sessionfacade.beans.D4wAppCalendarAppSessionFacade;
import valdator.desk4web.appcalendar.webservices.beans.*;
import valdator.desk4web.appcalendar.webservices.common.D4wAppCalendarRoiConnectionHandler;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;
import valdator.ngos.dynawebservices.server.services.DynaWebservicesNgOsHandlerImpl;
import valdator.roi.ejb.client.beans.DirectoryUserObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.AccessLevel;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.search.SearchClass;
import valdator.webcomponents.webservices.beans.WebServiceSessionBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * The web service D4wAppCalendarServices (registered by RegisterD4wAppCalendarServices.xml): creates,
 * changes, reads and deletes the appointments of a calendar and gives its day, week and month views
 * and task list, over the calendar engine D4wAppCalendarUtils in the session of the web-service
 * login. The views are those of the login user. Each public method runs its ...Impl through the
 * NgOS handler; an ...Impl reports a failure in the error fields of its response. The appointment
 * class has no attribute for the long description, so it is not kept.
 */
public class D4wAppCalendarServices extends DynaWebservicesNgOsHandlerImpl {

	public CreateD4wAppCalendarAppResponseBean createD4wAppCalendarApp(CreateD4wAppCalendarAppRequestBean requestBean) throws DynaWebservicesException {
		return (CreateD4wAppCalendarAppResponseBean) invoke(requestBean, new CreateD4wAppCalendarAppResponseBean());
	}

	public UpdateD4wAppCalendarAppResponseBean updateD4wAppCalendarApp(UpdateD4wAppCalendarAppRequestBean requestBean) throws DynaWebservicesException {
		return (UpdateD4wAppCalendarAppResponseBean) invoke(requestBean, new UpdateD4wAppCalendarAppResponseBean());
	}

	public DeleteD4wAppCalendarAppResponseBean deleteD4wAppCalendarApp(DeleteD4wAppCalendarAppRequestBean requestBean) throws DynaWebservicesException {
		return (DeleteD4wAppCalendarAppResponseBean) invoke(requestBean, new DeleteD4wAppCalendarAppResponseBean());
	}

	public GetAppointmentResponseBean getAppointment(GetAppointmentRequestBean requestBean) throws DynaWebservicesException {
		return (GetAppointmentResponseBean) invoke(requestBean, new GetAppointmentResponseBean());
	}

	public GetAppointmentsFromDateResponseBean getAppointmentsFromDate(GetAppointmentsFromDateRequestBean requestBean) throws DynaWebservicesException {
		return (GetAppointmentsFromDateResponseBean) invoke(requestBean, new GetAppointmentsFromDateResponseBean());
	}

	public GetTasksForUserResponseBean getTasksForUser(GetTasksForUserRequestBean requestBean) throws DynaWebservicesException {
		return (GetTasksForUserResponseBean) invoke(requestBean, new GetTasksForUserResponseBean());
	}

	public D4wAppCalendarDisplayListForDayResponseBean getCalendarDisplayListForDay(D4wAppCalendarDisplayListForDayRequestBean requestBean)
			throws DynaWebservicesException {
		return (D4wAppCalendarDisplayListForDayResponseBean) invoke(requestBean, new D4wAppCalendarDisplayListForDayResponseBean());
	}

	public GetWeekAppointmentsArrayResponseBean getWeekAppointmentsArray(GetWeekAppointmentsArrayRequestBean requestBean) throws DynaWebservicesException {
		return (GetWeekAppointmentsArrayResponseBean) invoke(requestBean, new GetWeekAppointmentsArrayResponseBean());
	}

	public GetMonthAppointmentsArrayResponseBean getMonthAppointmentsArray(GetMonthAppointmentsArrayRequestBean requestBean) throws DynaWebservicesException {
		return (GetMonthAppointmentsArrayResponseBean) invoke(requestBean, new GetMonthAppointmentsArrayResponseBean());
	}

	public GetUserAppFeedbackResponseBean getUserAppFeedback(GetUserAppFeedbackRequestBean requestBean) throws DynaWebservicesException {
		return (GetUserAppFeedbackResponseBean) invoke(requestBean, new GetUserAppFeedbackResponseBean());
	}

	/**
	 * a new appointment in the calendar, owned by the creator, with the users to add and the
	 * creator's reminder; the attachments (object ids) are put into it. Answers its id.
	 */
	public CreateD4wAppCalendarAppResponseBean createD4wAppCalendarAppImpl(CreateD4wAppCalendarAppRequestBean req, WebServiceSessionBean wsSessionBean,
			SessionController sc) {
		CreateD4wAppCalendarAppResponseBean res = new CreateD4wAppCalendarAppResponseBean();
		try {
			D4wAppCalendarClientBean calendar = (D4wAppCalendarClientBean) lookup(sc, req.getCalendar());
			D4wAppCalendarAppSessionFacade facade = new D4wAppCalendarAppSessionFacade(sc);
			facade.setDestinationFolder(calendar);
			facade.setNameWithId(true);
			facade.setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE, D4wAppCalendarAppClientBean.CLASS_NAME + "_$$ID$$.txt");
			facade.setAttribute(D4wAppCalendarAppClientBean.APPCALENDAR_ATTRIBUTE, calendar);
			facade.setSystemOption("CreatorFrom_D4wAppCalendarApp", req.getCreator());
			facade.setSystemOption("ReminderStateFromCreator_D4wAppCalendarApp", req.getReminderStateFromCreator());
			setValues(facade, req.getAppStartDateString() == null ? null : req.transientGetAppStartDate(), req.getAppEndDateString() == null ? null
					: req.transientGetAppEndDate(), req.getAppTyp(), req.getAppRepeatType(), req.getAppRepeatEndDateString() == null ? null
					: req.transientGetAppRepeatEndDate(), req.getShortDescription(), req.getAppPrivate(), req.getAppInternalType(), req.getAppStatus(),
					req.getInvitationDescription(), req.getAddToUser());
			D4wAppCalendarAppClientBean app = (D4wAppCalendarAppClientBean) write(sc, facade, req.getAttachments(), true);
			res.setCalendarAppId(app.getId());
		} catch (Throwable t) {
			handleException(t, res);
		}
		return res;
	}

	/**
	 * changes what the request gives (dates, values, invited users, one user's feedback, reminder or
	 * next recall time as { user name, value(, state) }); null and -1 leave a value as it is. The login
	 * user's own feedback, reminder and next recall time are written afterwards by the system user of D4wAppCalendarRoiConnectionHandler
	 * (D4wAppCalendarAppCallBack also marks the owner's private feedback object, which records the owner's
	 * event; the appointment's own update records none, as her own change); the rest is written in the
	 * login session, which a user who may only read the appointment skips.
	 */
	public UpdateD4wAppCalendarAppResponseBean updateD4wAppCalendarAppImpl(UpdateD4wAppCalendarAppRequestBean req, WebServiceSessionBean wsSessionBean,
			SessionController sc) {
		UpdateD4wAppCalendarAppResponseBean res = new UpdateD4wAppCalendarAppResponseBean();
		try {
			D4wAppCalendarAppSessionFacade facade = new D4wAppCalendarAppSessionFacade(sc);
			GlobalObjectClientBean app = lookup(sc, req.getCalendarApp());
			facade.setGlobalObject(app);
			String[] feedback = own(sc, req.getFeedback()), reminder = own(sc, req.getReminder()), recall = own(sc, req.getNextRecallTime());
			boolean own = feedback != null || reminder != null || recall != null;
			setValues(facade, req.getAppStartDateString() == null ? null : req.transientGetAppStartDate(), req.getAppEndDateString() == null ? null
					: req.transientGetAppEndDate(), req.getAppTyp(), req.getAppRepeatType(), req.getAppRepeatEndDateString() == null ? null
					: req.transientGetAppRepeatEndDate(), req.getShortDescription(), req.getAppPrivate(), req.getAppInternalType(), req.getAppStatus(),
					req.getInvitationDescription(), req.getAddToUser());
			facade.setSystemOption("RemoveUserFrom_D4wAppCalendarApp", req.getDeleteUserFromApp());
			facade.setSystemOption("changeD4wAppCalendarUserAppFeedback", feedback == null ? req.getFeedback() : null);
			facade.setSystemOption("changeD4wAppCalendarUserAppReminder", reminder == null ? req.getReminder() : null);
			facade.setSystemOption("changeD4wAppCalendarUserAppNextRecallTime", recall == null ? req.getNextRecallTime() : null);
			if (!own || (AccessLevel.effectiveAccess(sc.getLoginUserId(), app) & AccessLevel.WRITE) != 0) {
				write(sc, facade, req.getAttachments(), false);
			}
			if (own) {
				SessionController system = D4wAppCalendarRoiConnectionHandler.getSessionController(wsSessionBean);
				facade = new D4wAppCalendarAppSessionFacade(system);
				facade.setGlobalObject(system.getGlobalObjectById(app.getId()));
				facade.setSystemOption("changeD4wAppCalendarUserAppFeedback", feedback);
				facade.setSystemOption("changeD4wAppCalendarUserAppReminder", reminder);
				facade.setSystemOption("changeD4wAppCalendarUserAppNextRecallTime", recall);
				facade.setSystemOption("doNotEA", "true");
				write(system, facade, null, false);
			}
		} catch (Throwable t) {
			handleException(t, res);
		}
		return res;
	}

	/** the value { user name, ... } when it names the login user, else null */
	private static String[] own(SessionController sc, String[] value) throws Exception {
		return (value != null && sc.getLoginUser().getName().equals(value[0])) ? value : null;
	}

	public DeleteD4wAppCalendarAppResponseBean deleteD4wAppCalendarAppImpl(DeleteD4wAppCalendarAppRequestBean req, WebServiceSessionBean wsSessionBean,
			SessionController sc) {
		DeleteD4wAppCalendarAppResponseBean res = new DeleteD4wAppCalendarAppResponseBean();
		try {
			lookup(sc, req.getCalendarApp()).delete();
		} catch (Throwable t) {
			handleException(t, res);
		}
		return res;
	}

	/**
	 * the appointment with the login user's feedback and reminder
	 */
	public GetAppointmentResponseBean getAppointmentImpl(GetAppointmentRequestBean req, WebServiceSessionBean wsSessionBean, SessionController sc) {
		GetAppointmentResponseBean res = new GetAppointmentResponseBean();
		try {
			D4wAppCalendarAppClientBean app = (D4wAppCalendarAppClientBean) lookup(sc, req.getCalendarApp());
			res.setAppointment(appointment(sc, app, app.getAppStartDate(), app.getAppEndDate(), sc.getLoginUser()));
		} catch (Throwable t) {
			handleException(t, res);
		}
		return res;
	}

	/**
	 * the login user's occurrences in [start date, end date), ordered as the engine orders them
	 */
	public GetAppointmentsFromDateResponseBean getAppointmentsFromDateImpl(GetAppointmentsFromDateRequestBean req, WebServiceSessionBean wsSessionBean,
			SessionController sc) {
		GetAppointmentsFromDateResponseBean res = new GetAppointmentsFromDateResponseBean();
		try {
			res.setAppointments(appointments(sc, occurrences(sc, req.getCalendar(), req.transientGetStartDate(), req.transientGetEndDate())));
		} catch (Throwable t) {
			handleException(t, res);
		}
		return res;
	}

	/**
	 * the tasks (internal type 1 open, 2 done) of the calendar that the login user takes part in
	 */
	public GetTasksForUserResponseBean getTasksForUserImpl(GetTasksForUserRequestBean req, WebServiceSessionBean wsSessionBean, SessionController sc) {
		GetTasksForUserResponseBean res = new GetTasksForUserResponseBean();
		try {
			DirectoryUserObjectClientBean user = sc.getLoginUser();
			SearchClass search = new SearchClass(sc);
			search.setAttributeEQUAL(D4wAppCalendarAppClientBean.CLASS_NAME, D4wAppCalendarAppClientBean.APPCALENDAR_ATTRIBUTE, lookup(sc, req.getCalendar()),
					false);
			search.openSearch(D4wAppCalendarAppClientBean.CLASS_NAME);
			GlobalObjectClientBean[] apps = search.getItems();
			List<AppCalendarAppointmentBean> tasks = new ArrayList<AppCalendarAppointmentBean>();
			for (int i = 0; apps != null && i < apps.length; i++) {
				D4wAppCalendarAppClientBean app = (D4wAppCalendarAppClientBean) apps[i];
				if (app.getAppInternalType() != 0 && app.getD4wAppCalendarUserApp(user) != null) {
					tasks.add(appointment(sc, app, app.getAppStartDate(), app.getAppEndDate(), user));
				}
			}
			res.setAppointments(tasks.toArray(new AppCalendarAppointmentBean[tasks.size()]));
		} catch (Throwable t) {
			handleException(t, res);
		}
		return res;
	}

	/**
	 * the engine's day view of the day for the login user
	 */
	public D4wAppCalendarDisplayListForDayResponseBean getCalendarDisplayListForDayImpl(D4wAppCalendarDisplayListForDayRequestBean req,
			WebServiceSessionBean wsSessionBean, SessionController sc) {
		D4wAppCalendarDisplayListForDayResponseBean res = new D4wAppCalendarDisplayListForDayResponseBean();
		try {
			D4wAppCalendarClientBean calendar = (D4wAppCalendarClientBean) lookup(sc, req.getCalendar());
			Date day = day(req.transientGetDay(), 0);
			res.setAppCalendarDisplayDayBeans(new D4wAppCalendarUtils(sc, calendar).getCalendarDisplayListForDay(day, day(day, 1),
					calendar, new DirectoryUserObjectClientBean[] { sc.getLoginUser() }, req.getFilterBean()));
		} catch (Throwable t) {
			handleException(t, res);
		}
		return res;
	}

	/**
	 * the engine's week view: one row per time slot from start time to end time (seconds after
	 * midnight), one column per day from start date to end date, filled where one of the given
	 * appointments (or, when none are given, the login user's occurrences) lies
	 */
	public GetWeekAppointmentsArrayResponseBean getWeekAppointmentsArrayImpl(GetWeekAppointmentsArrayRequestBean req, WebServiceSessionBean wsSessionBean,
			SessionController sc) {
		GetWeekAppointmentsArrayResponseBean res = new GetWeekAppointmentsArrayResponseBean();
		try {
			Date from = req.transientGetStartDate();
			Date to = req.transientGetEndDate();
			boolean[][] week = new D4wAppCalendarUtils(sc, (D4wAppCalendarClientBean) null).getWeekAppointmentsArray(
					selected(sc, req.getCalendar(), req.getAppointments(), from, to), from, to, req.getTimeStep(), req.getStartTime(), req.getEndTime());
			AppCalendarDisplayWeekBean[] rows = new AppCalendarDisplayWeekBean[week.length];
			for (int s = 0; s < week.length; s++) {
				rows[s] = new AppCalendarDisplayWeekBean();
				AppCalendarWeekColsBean[] columns = new AppCalendarWeekColsBean[week[s].length];
				for (int d = 0; d < columns.length; d++) {
					columns[d] = new AppCalendarWeekColsBean();
					columns[d].setFilled(week[s][d]);
					columns[d].transientSetActualDate(new Date(day(from, d).getTime() + (req.getStartTime() + (long) s * req.getTimeStep()) * 1000L));
				}
				rows[s].setColumns(columns);
				rows[s].transientSetActualTime(columns.length > 0 ? columns[0].transientGetActualDate() : from);
				rows[s].setFirstRow(s == 0);
				rows[s].setLastRow(s == week.length - 1);
			}
			res.setWeekDisplayBeans(rows);
		} catch (Throwable t) {
			handleException(t, res);
		}
		return res;
	}

	/**
	 * the month view: one row per week of seven days from the day of the start date up to the end
	 * date, each day with the given appointments (or the login user's occurrences) that lie on it
	 */
	public GetMonthAppointmentsArrayResponseBean getMonthAppointmentsArrayImpl(GetMonthAppointmentsArrayRequestBean req, WebServiceSessionBean wsSessionBean,
			SessionController sc) {
		GetMonthAppointmentsArrayResponseBean res = new GetMonthAppointmentsArrayResponseBean();
		try {
			Date from = day(req.transientGetStartDate(), 0);
			Date to = req.transientGetEndDate();
			D4wAppCalendarUtils utils = new D4wAppCalendarUtils(sc, (D4wAppCalendarClientBean) null);
			Vector all = selected(sc, req.getCalendar(), req.getAppointments(), from, to);
			List<AppCalendarDisplayMonthBean> weeks = new ArrayList<AppCalendarDisplayMonthBean>();
			for (Date day = from; day.before(to);) {
				AppCalendarMonthColsBean[] columns = new AppCalendarMonthColsBean[7];
				for (int d = 0; d < 7; d++, day = day(day, 1)) {
					columns[d] = new AppCalendarMonthColsBean();
					columns[d].transientSetActualDate(day);
					columns[d].setAppointment(appointments(sc, utils.getAppointmentsFromDate(all, day, day(day, 1))));
					columns[d].setFilled(columns[d].getAppointment().length > 0);
				}
				AppCalendarDisplayMonthBean week = new AppCalendarDisplayMonthBean();
				week.setColumns(columns);
				weeks.add(week);
			}
			res.setMonthDisplayBeans(weeks.toArray(new AppCalendarDisplayMonthBean[weeks.size()]));
		} catch (Throwable t) {
			handleException(t, res);
		}
		return res;
	}

	/**
	 * the feedback of the appointment's users, of the named users only and of the given state only
	 * when these are given
	 */
	public GetUserAppFeedbackResponseBean getUserAppFeedbackImpl(GetUserAppFeedbackRequestBean req, WebServiceSessionBean wsSessionBean,
			SessionController sc) {
		GetUserAppFeedbackResponseBean res = new GetUserAppFeedbackResponseBean();
		try {
			D4wAppCalendarUserAppClientBean[] userApps = ((D4wAppCalendarAppClientBean) lookup(sc, req.getCalendarApp())).getAllD4wAppCalendarUserApp();
			List<UserAppFeedbackBean> feedbacks = new ArrayList<UserAppFeedbackBean>();
			for (int i = 0; i < userApps.length; i++) {
				String name = userApps[i].getAppOwner().getName();
				String state = String.valueOf(userApps[i].getAppUserFeedbackState());
				if ((req.getUsers() == null || Arrays.asList(req.getUsers()).contains(name))
						&& (req.getFeedbackState() == null || req.getFeedbackState().equals(state))) {
					UserAppFeedbackBean feedback = new UserAppFeedbackBean();
					feedback.setUserName(name);
					feedback.setFeedback(userApps[i].getDescription());
					feedback.setFeedbackState(state);
					feedbacks.add(feedback);
				}
			}
			res.setUserAppFeedbackBeans(feedbacks.toArray(new UserAppFeedbackBean[feedbacks.size()]));
		} catch (Throwable t) {
			handleException(t, res);
		}
		return res;
	}

	/**
	 * the object named by its id or else by its full path
	 */
	private GlobalObjectClientBean lookup(SessionController sc, ObjectLookupBean lookup) throws Exception {
		return lookup.getObjectId() != null ? sc.getGlobalObjectById(lookup.getObjectId()) : sc.findGlobalObjectByPath(lookup.getFullPath());
	}

	private void setValues(D4wAppCalendarAppSessionFacade facade, Date start, Date end, int typ, int repeatType, Date repeatEnd, String shortDescription,
			String appPrivate, int internalType, int status, String invitationDescription, String[] addToUser) {
		Object[] values = { start, end, typ < 0 ? null : Integer.valueOf(typ), repeatType < 0 ? null : Integer.valueOf(repeatType), repeatEnd,
				shortDescription, appPrivate == null ? null : Boolean.valueOf(appPrivate), internalType < 0 ? null : Integer.valueOf(internalType),
				status < 0 ? null : Integer.valueOf(status) };
		String[] names = { "APPSTARTDATE", "APPENDDATE", "APPTYP", "APPREPEATTYPE", "APPREPEATENDDATE", GlobalObjectClientBean.DESCRIPTION_ATTRIBUTE,
				"APPPRIVATE", "APPINTERNALTYPE", "APPSTATUS" };
		for (int i = 0; i < names.length; i++) {
			if (values[i] != null) {
				facade.setAttribute(names[i], values[i]);
			}
		}
		facade.setSystemOption("D4wAppCalendarInvitationDescription", invitationDescription);
		facade.setSystemOption("AddUserTo_D4wAppCalendarApp", addToUser);
	}

	/**
	 * creates or updates the appointment and puts the attachments into it, in one transaction
	 */
	private GlobalObjectClientBean write(SessionController sc, D4wAppCalendarAppSessionFacade facade, String[] attachments, boolean create)
			throws Exception {
		facade.setWithTransaction(true);
		D4wAppCalendarAppClientBean app = (D4wAppCalendarAppClientBean) (create ? facade.create() : facade.update());
		for (int i = 0; attachments != null && i < attachments.length; i++) {
			app.addItem(sc.getGlobalObjectById(Long.valueOf(attachments[i])));
		}
		return app;
	}

	/**
	 * the login user's occurrences of the calendar's appointments in [from, to), sorted
	 */
	private Vector occurrences(SessionController sc, ObjectLookupBean calendar, Date from, Date to) throws Exception {
		D4wAppCalendarUtils utils = new D4wAppCalendarUtils(sc, (D4wAppCalendarClientBean) lookup(sc, calendar));
		return utils.getSortedAppointments(utils.getAppointments(from, to, new DirectoryUserObjectClientBean[] { sc.getLoginUser() }), from, to);
	}

	/**
	 * the given appointments as engine entries, or the login user's occurrences when none are given
	 */
	private Vector selected(SessionController sc, ObjectLookupBean calendar, AppCalendarAppointmentBean[] appointments, Date from, Date to)
			throws Exception {
		if (appointments == null) {
			return occurrences(sc, calendar, from, to);
		}
		Vector entries = new Vector();
		for (int i = 0; i < appointments.length; i++) {
			D4wAppCalendarSelectUtil su = new D4wAppCalendarSelectUtil();
			su.setStartDate(appointments[i].transientGetStartDate());
			su.setEndDate(appointments[i].transientGetEndDate());
			entries.add(su);
		}
		return entries;
	}

	private AppCalendarAppointmentBean[] appointments(SessionController sc, Vector entries) throws Exception {
		AppCalendarAppointmentBean[] beans = new AppCalendarAppointmentBean[entries.size()];
		for (int i = 0; i < beans.length; i++) {
			D4wAppCalendarSelectUtil su = (D4wAppCalendarSelectUtil) entries.get(i);
			beans[i] = su.getD4wAppCalendarAppClientBean() == null ? new AppCalendarAppointmentBean() : appointment(sc, su.getD4wAppCalendarAppClientBean(),
					su.getStartDate(), su.getEndDate(), su.getOwner());
			beans[i].transientSetStartDate(su.getStartDate());
			beans[i].transientSetEndDate(su.getEndDate());
		}
		return beans;
	}

	/**
	 * the wire bean of an appointment's occurrence [start, end) as the user sees it
	 */
	private AppCalendarAppointmentBean appointment(SessionController sc, D4wAppCalendarAppClientBean app, Date start, Date end,
			DirectoryUserObjectClientBean user) throws Exception {
		AppCalendarAppointmentBean bean = new AppCalendarAppointmentBean();
		bean.setIdentifier(String.valueOf(app.getId()));
		bean.setShortDescription(app.getDescription() == null ? "" : app.getDescription());
		bean.setOwner(app.getOwner().getName());
		bean.setIsOwner(app.getOwner().getId().equals(user.getId()));
		bean.setUsername(user.getName());
		bean.setAppTyp(app.getAppTyp());
		bean.setAppRepeatType(app.getAppRepeatType());
		bean.setAppPrivate(app.getAttribute("APPPRIVATE").getBoolean());
		bean.setAppInternalType(app.getAppInternalType());
		Integer status = app.getAttribute("APPSTATUS").getInteger();
		bean.setAppStatus(status == null ? 0 : status.intValue());
		bean.transientSetAppStartDate(app.getAppStartDate());
		bean.transientSetAppEndDate(app.getAppEndDate());
		bean.transientSetAppRepeatEndDate(app.getAppRepeatEndDate());
		bean.transientSetStartDate(start);
		bean.transientSetEndDate(end);
		D4wAppCalendarInvitationClientBean invitation = app.getD4wAppCalendarInvitation();
		bean.setInvitationDescription(invitation == null ? null : invitation.getDescription());
		D4wAppCalendarUserAppClientBean userApp = app.getD4wAppCalendarUserApp(user);
		if (userApp != null) {
			bean.setFeedback(userApp.getDescription());
			bean.setFeedbackState(String.valueOf(userApp.getAppUserFeedbackState()));
			bean.setReminder(String.valueOf(userApp.getAppUserReminder()));
		}
		List<Long> attachments = new ArrayList<Long>();
		GlobalObjectClientBean[] items = app.getItems();
		for (int i = 0; items != null && i < items.length; i++) {
			if (!items[i].getClassName().startsWith(D4wAppCalendarClientBean.CLASS_NAME)) {
				attachments.add(items[i].getId());
			}
		}
		long[] ids = new long[attachments.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = attachments.get(i);
		}
		bean.setAttachments(ids);
		return bean;
	}

	/**
	 * the start of the day days after the day of the date
	 */
	private static Date day(Date date, int days) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(Calendar.DATE, days);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}
}
