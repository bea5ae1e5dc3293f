package valdator.desk4web.appcalendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarAppClientBean;
import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarClientBean;
import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarReminderClientBean;
import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarUserAppClientBean;
import valdator.desk4web.appcalendar.ejb.common.D4wAppCalendarSelectUtil;
import valdator.desk4web.appcalendar.ejb.common.D4wAppCalendarUtils;
import valdator.desk4web.appcalendar.ejb.mbeans.D4wAppCalendarInvitationService;
import valdator.desk4web.appcalendar.ejb.mbeans.D4wAppCalendarReminderService;
import valdator.desk4web.appcalendar.sessionfacade.beans.D4wAppCalendarAppSessionFacade;
import valdator.desk4web.appcalendar.sessionfacade.beans.D4wAppCalendarSessionFacade;
import valdator.desk4web.appcalendar.webservices.beans.AppCalendarAppointmentBean;
import valdator.desk4web.appcalendar.webservices.beans.AppCalendarDisplayDayBean;
import valdator.roi.RoiTestDatabase;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.client.beans.DirectoryUserObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.ObjectStore;
import valdator.roi.ejb.common.ServiceUtils;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.DirectoryUserObjectSessionFacade;

import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

public class AppCalendarTest {

	private static final String[] CLASSES = { "D4wAppCalendar", "D4wAppCalendarApp", "D4wAppCalendarUserApp", "D4wAppCalendarFeedback",
			"D4wAppCalendarInvitation", "D4wAppCalendarReminder", "D4wAppCalendarFolder", "D4wAppCalendarFolderRelation" };

	private static final long HOUR = 3600000L;

	private SessionController sc;

	private D4wAppCalendarClientBean calendar;

	private D4wAppCalendarAppClientBean app(Date start, double hours, int repeatType, Date repeatEnd, String[] users, String reminder)
			throws Exception {
		D4wAppCalendarAppSessionFacade facade = new D4wAppCalendarAppSessionFacade(sc);
		facade.setWithTransaction(true);
		facade.setDestinationFolder(calendar);
		facade.setNameWithId(true);
		facade.setAttribute("NAME", D4wAppCalendarAppClientBean.CLASS_NAME + "_$$ID$$.txt");
		facade.setAttribute("OWNER", sc.getLoginUser());
		facade.setAttribute("APPTYP", Integer.valueOf(1));
		facade.setAttribute("APPSTARTDATE", start);
		facade.setAttribute("APPENDDATE", new Date(start.getTime() + (long) (hours * HOUR)));
		facade.setAttribute("APPREPEATTYPE", Integer.valueOf(repeatType));
		facade.setAttribute("APPREPEATENDDATE", repeatEnd);
		facade.setAttribute("APPCALENDAR", calendar);
		facade.setSystemOption("D4wAppCalendarInvitationDescription", "come along");
		facade.setSystemOption("AddUserTo_D4wAppCalendarApp", users);
		facade.setSystemOption("ReminderStateFromCreator_D4wAppCalendarApp", reminder);
		facade.setSystemOption("CreatorFrom_D4wAppCalendarApp", "roi");
		return (D4wAppCalendarAppClientBean) facade.create();
	}

	private static Date at(Date day, double hours) {
		return new Date(day.getTime() + (long) (hours * HOUR));
	}

	private D4wAppCalendarReminderClientBean reminder(D4wAppCalendarUserAppClientBean userApp) throws Exception {
		List<Long> ids = ObjectStore.findByAttribute("D4WAPPCALENDARREMINDER", "APPCALENDARUSERAPP", userApp.getId());
		return ids.isEmpty() ? null : (D4wAppCalendarReminderClientBean) sc.getObjectUnchecked(new AttributeValue(ids.get(0)));
	}

	/**
	 * a calendar with single and weekly appointments and invited users: filing under yyyy/MM/dd,
	 * feedback, the day and week views per user, the next date, and both timer services
	 */
	@Test
	public void calendarWithInvitationsAndReminders() throws Exception {
		RoiTestDatabase.fresh("roi_test_appcalendar");
		System.setProperty("valdator.roi.IndexPath", Files.createTempDirectory("roiindex").resolve("index").toString());
		sc = RoiTestDatabase.connectSystemUser();
		for (String name : CLASSES) {
			new InstallUtil().createDBObject(sc, name.toUpperCase(), "src/main/resources/valdator/desk4web/appcalendar", "/installation/xml/" + name + ".xml");
		}
		DirectoryUserObjectSessionFacade user = new DirectoryUserObjectSessionFacade(sc);
		user.setUserName("anna");
		user.setPassWord("secret");
		user.create();
		DirectoryUserObjectClientBean roi = sc.getUserByName("roi");
		DirectoryUserObjectClientBean anna = sc.getUserByName("anna");

		D4wAppCalendarSessionFacade calendarFacade = new D4wAppCalendarSessionFacade(sc);
		calendarFacade.setDestinationFolder(sc.findGlobalObjectByPath("/Home/roi/MyFiles"));
		calendarFacade.setAttribute("NAME", "Cal");
		calendarFacade.setAttribute("DEFAULTDISPLAYSTARTTIME", Integer.valueOf(8 * 3600));
		calendarFacade.setAttribute("DEFAULTDISPLAYENDTIME", Integer.valueOf(18 * 3600));
		calendarFacade.setAttribute("DEFAULTDISPLAYTIMESTEP", Integer.valueOf(3600));
		calendar = (D4wAppCalendarClientBean) calendarFacade.create();
		assertEquals("AppCalendar", calendar.getAreaName());

		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		c.add(Calendar.DATE, 7);
		c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		Date monday = c.getTime();
		c.add(Calendar.DATE, 6);
		Date sunday = c.getTime();
		c.add(Calendar.DATE, 8);
		Date mondayIn2Weeks = at(c.getTime(), 0);

		D4wAppCalendarAppClientBean single = app(at(monday, 10), 1, 0, new Date(0), new String[] { "roi", "anna" }, "0");
		D4wAppCalendarAppClientBean overlapping = app(at(monday, 10.5), 1.5, 0, new Date(0), new String[] { "roi" }, "0");
		D4wAppCalendarAppClientBean weekly = app(at(monday, 9 - 21 * 24), 0.5, D4wAppCalendarAppClientBean.REPEATTYPE_WEEKLY, mondayIn2Weeks,
				new String[] { "roi" }, "3600");
		D4wAppCalendarAppClientBean past = app(at(monday, -14 * 24), 1, 0, new Date(0), new String[] { "roi", "anna" }, "0");

		String day = new SimpleDateFormat("yyyy/MM/dd").format(monday);
		assertEquals("/Home/roi/MyFiles/Cal/" + day + "/" + single.getName(), single.getAnyFolderPath());
		assertNotNull(single.getD4wAppCalendarFeedback());
		assertEquals("come along", single.getD4wAppCalendarInvitation().getDescription());
		assertEquals(2, single.getAllD4wAppCalendarUserApp().length);

		SuperObjectClientBeanDefinition def = single.getNewDefinition(sc);
		def.setSystemOption("changeD4wAppCalendarUserAppFeedback", new String[] { "anna", "fine", "1" });
		single.update(def);
		assertEquals(D4wAppCalendarUserAppClientBean.APPFEEDBACKSTATE_OK, single.getD4wAppCalendarUserApp(anna).getAppUserFeedbackState());
		assertEquals("fine", single.getD4wAppCalendarUserApp(anna).getDescription());
		// a new invitation text writes the invitation again, named by its own id
		def = single.getNewDefinition(sc);
		def.setSystemOption("D4wAppCalendarInvitationDescription", "come again");
		single.update(def);
		assertEquals("D4WAPPCALENDARINVITATION_" + single.getD4wAppCalendarInvitation().getId(), single.getD4wAppCalendarInvitation().getName());

		D4wAppCalendarUtils utils = new D4wAppCalendarUtils(sc, "/Home/roi/MyFiles/Cal");
		Vector dayList = utils.getSortedAppointments(utils.getAppointments(at(monday, 12), new DirectoryUserObjectClientBean[] { roi }),
				monday, at(monday, 24));
		assertEquals(3, dayList.size());
		D4wAppCalendarAppClientBean[] order = { weekly, single, overlapping };
		int[] rows = { 0, 0, 1 };
		for (int i = 0; i < 3; i++) {
			D4wAppCalendarSelectUtil su = (D4wAppCalendarSelectUtil) dayList.get(i);
			assertEquals(order[i].getId(), su.getD4wAppCalendarAppClientBean().getId());
			assertEquals(rows[i], su.getRowCount());
		}
		assertEquals(at(monday, 9), ((D4wAppCalendarSelectUtil) dayList.get(0)).getStartDate());
		assertEquals(1, utils.getAppointments(monday, new DirectoryUserObjectClientBean[] { anna }).size());
		AppCalendarDisplayDayBean[] dayView = utils.getCalendarDisplayListForDay(monday, at(monday, 24), calendar,
				new DirectoryUserObjectClientBean[] { roi }, null);
		assertEquals(10, dayView.length);
		AppCalendarAppointmentBean cell = (AppCalendarAppointmentBean) dayView[2].getAppointments()[1];
		assertEquals(String.valueOf(overlapping.getId()), cell.getIdentifier());
		assertEquals(2, cell.getRowSpan());
		assertEquals(1, dayView[3].getAppointments().length);
		// before the first row, the appointment still running wins over one that has ended
		Date later = at(mondayIn2Weeks, 24);
		app(at(later, 6), 1, 0, new Date(0), new String[] { "roi" }, "0");
		D4wAppCalendarAppClientBean running = app(at(later, 7.5), 2, 0, new Date(0), new String[] { "roi" }, "0");
		dayView = utils.getCalendarDisplayListForDay(later, at(later, 24), calendar, new DirectoryUserObjectClientBean[] { roi }, null);
		assertEquals(String.valueOf(running.getId()), ((AppCalendarAppointmentBean) dayView[0].getAppointments()[0]).getIdentifier());

		Vector week = utils.getAppointmentsFromDate(
				utils.getSortedAppointments(utils.getAppointments(monday, sunday, new DirectoryUserObjectClientBean[] { roi }), monday, sunday),
				monday, sunday);
		boolean[][] grid = utils.getWeekAppointmentsArray(week, monday, sunday, 3600, 8 * 3600, 18 * 3600);
		assertEquals(10, grid.length);
		assertArrayEquals(new boolean[] { false, true, true, true, false, false, false, false, false, false }, column(grid, 0));
		assertFalse(column(grid, 1)[1]);

		assertEquals(at(monday, 9), utils.getNextDateFromAppointment(weekly, at(monday, 0), roi));
		assertEquals(at(mondayIn2Weeks, 9), utils.getNextDateFromAppointment(weekly, at(monday, 7 * 24 + 10), roi));
		assertNull(utils.getNextDateFromAppointment(weekly, at(mondayIn2Weeks, 10), roi));

		D4wAppCalendarReminderClientBean reminder = reminder(weekly.getD4wAppCalendarUserApp(roi));
		Date firstDue = new Date(utils.getNextDateFromAppointment(weekly, new Date(System.currentTimeMillis() + HOUR), roi).getTime() - HOUR);
		assertEquals(firstDue, reminder.getReminderDate());
		reminder.setReminderDate(new Date(System.currentTimeMillis() - 24 * HOUR));
		ServiceUtils.setAutoupdateFinished(true); // as the autoupdate run at start does
		new D4wAppCalendarReminderService().run();
		assertEquals(firstDue, reminder(weekly.getD4wAppCalendarUserApp(roi)).getReminderDate());

		Date refreshed = single.getD4wAppCalendarInvitation().getLastModifyDate();
		Thread.sleep(20);
		new D4wAppCalendarInvitationService().run();
		assertTrue(single.getD4wAppCalendarInvitation().getLastModifyDate().after(refreshed));
		assertNull(past.getD4wAppCalendarInvitation());
	}

	private static boolean[] column(boolean[][] grid, int day) {
		boolean[] column = new boolean[grid.length];
		for (int s = 0; s < grid.length; s++) {
			column[s] = grid[s][day];
		}
		return column;
	}
}
