package valdator.desk4web.appcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;
import valdator.agceptit.dynawebservices.client.beans.LoginRequestBean;
import valdator.agceptit.dynawebservices.client.common.DynaWebservicesCall;
import valdator.desk4web.appcalendar.common.AppCalendarWSUtils;
import valdator.desk4web.appcalendar.sessionfacade.beans.D4wAppCalendarSessionFacade;
import valdator.desk4web.appcalendar.webservices.beans.*;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;
import valdator.roi.RoiTestDatabase;
import valdator.roi.autoupdate.AutoUpdate;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.SessionController;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Calendar;
import java.util.Date;

import org.eclipse.jetty.server.Server;
import org.junit.Test;

public class AppCalendarServicesTest {

	private DynaWebservicesCall wsCall;

	private String wsSessionId;

	/** a call as TestWebServicesD4wAppCalendar makes it, in the session of the web-service login */
	private DynaGenericResponseBean call(String method, DynaGenericRequestBean req) throws Throwable {
		DynaGenericResponseBean res = wsCall.callStaticService(wsSessionId, "D4wAppCalendarServices", method,
				Class.forName(req.getClass().getName().replace("Request", "Response")), req);
		assertEquals(method + ": " + res.getLogError(), null, res.getErrorKey());
		return res;
	}

	private static ObjectLookupBean lookup(String path, Long id) {
		ObjectLookupBean lookup = new ObjectLookupBean();
		lookup.setFullPath(path);
		lookup.setObjectId(id);
		return lookup;
	}

	/**
	 * over SOAP, with the services the autoupdate registered: an appointment created, moved, read
	 * and deleted, the day list and week array of the login user; the last day list as the calendar pages ask
	 * for it, in the web UI's own session at the server named in MetaDb
	 */
	@Test
	public void appointmentRoundTripAndViews() throws Throwable {
		RoiTestDatabase.fresh("roi_test_calsvc");
		Path dir = Files.createTempDirectory("calsvc");
		System.setProperty("valdator.roi.IndexPath", dir.resolve("index").toString());
		SessionController sc = RoiTestDatabase.connectSystemUser();
		AutoUpdate.run(new RoiProperties().getDeployPath());
		Server server = RoiTestDatabase.startRouter();
		int port = RoiTestDatabase.port(server);
		String key = "<MetaDb key=\"MAIN_SERVER_MANAGEMENT/DEFAULTSERVER/";
		Files.write(dir.resolve("server.xml"), ("<Document>" + key + "Protocol\" value=\"http\"/>" + key + "ServerAddress\" value=\"localhost\"/>" + key
				+ "ServerPort\" value=\"" + port + "\"/></Document>").getBytes());
		new InstallUtil().parseDocument(sc, "/DummyFolder", "", dir.resolve("server.xml").toString());
		wsCall = new DynaWebservicesCall("http://localhost:" + port + "/dynawebservices/call");
		LoginRequestBean login = new LoginRequestBean();
		login.setUserName("roi");
		login.setPassWord("roi");
		wsSessionId = wsCall.login(null, login).getWsSessionId();
		D4wAppCalendarSessionFacade calendarFacade = new D4wAppCalendarSessionFacade(sc);
		calendarFacade.setDestinationFolder(sc.findGlobalObjectByPath("/Home/roi/MyFiles"));
		calendarFacade.setAttribute("NAME", "Cal");
		calendarFacade.setAttribute("DEFAULTDISPLAYSTARTTIME", Integer.valueOf(8 * 3600));
		calendarFacade.setAttribute("DEFAULTDISPLAYENDTIME", Integer.valueOf(18 * 3600));
		calendarFacade.setAttribute("DEFAULTDISPLAYTIMESTEP", Integer.valueOf(3600));
		calendarFacade.create();
		ObjectLookupBean calendar = lookup("/Home/roi/MyFiles/Cal", null);

		Calendar c = Calendar.getInstance();
		c.set(2030, Calendar.MARCH, 4, 10, 0, 0);
		c.set(Calendar.MILLISECOND, 0);
		Date start = c.getTime();
		CreateD4wAppCalendarAppRequestBean create = new CreateD4wAppCalendarAppRequestBean();
		create.setCalendar(calendar);
		create.transientSetAppStartDate(start);
		create.transientSetAppEndDate(new Date(start.getTime() + 3600000L));
		create.setAppTyp(1);
		create.setAddToUser(new String[] { "roi" });
		create.setCreator("roi");
		create.setReminderStateFromCreator("600");
		create.setShortDescription("Planning");
		create.setInvitationDescription("come along");
		Long id = ((CreateD4wAppCalendarAppResponseBean) call("createD4wAppCalendarApp", create)).getCalendarAppId();

		UpdateD4wAppCalendarAppRequestBean update = new UpdateD4wAppCalendarAppRequestBean();
		update.setCalendar(calendar);
		update.setCalendarApp(lookup(null, id));
		update.transientSetAppStartDate(new Date(start.getTime() + 3600000L));
		update.transientSetAppEndDate(new Date(start.getTime() + 3 * 3600000L));
		update.setFeedback(new String[] { "roi", "fine", "1" });
		call("updateD4wAppCalendarApp", update);

		GetAppointmentRequestBean get = new GetAppointmentRequestBean();
		get.setCalendar(calendar);
		get.setCalendarApp(lookup(null, id));
		AppCalendarAppointmentBean app = ((GetAppointmentResponseBean) call("getAppointment", get)).getAppointment();
		assertEquals("Planning", app.getShortDescription());
		assertEquals(new Date(start.getTime() + 3600000L), app.transientGetAppStartDate());
		assertEquals("come along", app.getInvitationDescription());
		assertEquals("1", app.getFeedbackState());
		assertEquals("600", app.getReminder());

		D4wAppCalendarDisplayListForDayRequestBean day = new D4wAppCalendarDisplayListForDayRequestBean();
		day.setCalendar(calendar);
		day.transientSetDay(start);
		AppCalendarDisplayDayBean[] rows = ((D4wAppCalendarDisplayListForDayResponseBean) call("getCalendarDisplayListForDay", day))
				.getAppCalendarDisplayDayBeans();
		assertEquals(10, rows.length);
		AppCalendarAppointmentBean cell = (AppCalendarAppointmentBean) rows[3].getAppointments()[0];
		assertEquals(String.valueOf(id), cell.getIdentifier());
		assertEquals(2, cell.getRowSpan());
		assertTrue(rows[2].getAppointments()[0] instanceof AppCalendarAppointmentEmptyBean);

		GetWeekAppointmentsArrayRequestBean week = new GetWeekAppointmentsArrayRequestBean();
		week.setCalendar(calendar);
		week.transientSetStartDate(new Date(start.getTime() - 10 * 3600000L));
		week.transientSetEndDate(new Date(start.getTime() + 6 * 24 * 3600000L));
		week.setTimeStep(3600);
		week.setStartTime(8 * 3600);
		week.setEndTime(18 * 3600);
		AppCalendarDisplayWeekBean[] slots = ((GetWeekAppointmentsArrayResponseBean) call("getWeekAppointmentsArray", week)).getWeekDisplayBeans();
		assertEquals(10, slots.length);
		assertEquals(7, slots[0].getColumns().length);
		for (int s = 0; s < 10; s++) {
			assertEquals("slot " + s, s == 3 || s == 4, slots[s].getColumns()[0].getFilled());
			assertEquals(false, slots[s].getColumns()[1].getFilled());
		}

		DeleteD4wAppCalendarAppRequestBean delete = new DeleteD4wAppCalendarAppRequestBean();
		delete.setCalendar(calendar);
		delete.setCalendarApp(lookup(null, id));
		call("deleteD4wAppCalendarApp", delete);
		AppCalendarAppointmentBase[] cells = ((D4wAppCalendarDisplayListForDayResponseBean) new AppCalendarWSUtils().callWebService(sc,
				"D4wAppCalendarServices", "getCalendarDisplayListForDay", D4wAppCalendarDisplayListForDayResponseBean.class, day))
				.getAppCalendarDisplayDayBeans()[3].getAppointments();
		server.stop();
		assertEquals(1, cells.length);
		assertTrue(cells[0] instanceof AppCalendarAppointmentEmptyBean);
	}
}
