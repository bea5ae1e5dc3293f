package valdator.desk4web.appcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.jetty.server.Server;
import org.junit.Test;

import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarAppClientBean;
import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarReminderClientBean;
import valdator.desk4web.appcalendar.sessionfacade.beans.D4wAppCalendarSessionFacade;
import valdator.roi.RoiTestDatabase;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.client.beans.AccessControlEntryObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.ObjectStore;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.DirectoryUserObjectSessionFacade;

/**
 * The calendar pages: without a calendar the appointment mask gives its message; an appointment
 * and a daily one with an invited user, created in the appointment mask, show in the day and week
 * views and in the invited user's event assistance, where she answers it with only read access (the
 * event is then read, and the owner's list shows her feedback); its view mask lists her with her feedback
 * and shows the texts of its values; one is moved (the invited user's event of her appointment links the
 * next remind date dialog, which sets the owner's reminder), one deleted; a quick task shows in the task
 * list with its status text; the quick filter narrows the view; the recall, quick appointment, settings
 * (default view of the frameset) and calendar masks save as rendered.
 */
public class CalendarPagesTest {

	private HttpClient http;

	private String base;

	private String send(String path, String... form) throws Exception {
		HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(base + "/roiwebui/" + path));
		if (form.length > 0) {
			StringBuffer body = new StringBuffer();
			for (int i = 0; i < form.length; i += 2) {
				body.append(i > 0 ? "&" : "").append(URLEncoder.encode(form[i], "UTF-8")).append("=").append(URLEncoder.encode(form[i + 1], "UTF-8"));
			}
			request.header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(body.toString()));
		}
		return http.send(request.build(), HttpResponse.BodyHandlers.ofString()).body();
	}

	private void login(String user, String password) throws Exception {
		http = HttpClient.newBuilder().cookieHandler(new CookieManager()).followRedirects(HttpClient.Redirect.NORMAL).build();
		send("login.do", "userName", user, "passWord", password);
	}

	private String view(Long calendar, String date, int type) throws Exception {
		return send("appcalendar_module/calendarDisplayAction.do?objectIds=" + calendar + "&displayDate=" + date + "&calendarType=" + type);
	}

	private static int count(String page, String text) {
		return page.split(text, -1).length - 1;
	}

	private String appointment(Long calendar, String title, String start, String end, String repeat, String users) throws Exception {
		return send("editSave.do", "mask", "D4wAppCalendarApp", "attribute(calendarId)", "" + calendar, "attribute(shortDescription)", title,
				"attribute(appointmentStartDate)", start, "attribute(appointmentEndDate)", end, "attribute(appointmentType)", "0",
				"attribute(reminderState)", "0", "attribute(appointmentRepeatType)", repeat, "attribute(appointmentRepeatEndDate)", "20300306",
				"attribute(longDescription)", "", "attribute(internalType)", "0", "attribute(invitationDescription)", "join us",
				"attribute(userList)", users, "attribute(attachmentList)", "-1");
	}

	/** the fields of the page's form as rendered (inputs, the selected option), some with the values given */
	private static String[] fields(String page, String... values) {
		java.util.Map<String, String> form = new java.util.LinkedHashMap<String, String>();
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("<input type=\"(?:text|hidden)\" name=\"([^\"]+)\" value=\"([^\"]*)\""
				+ "|<select name=\"([^\"]+)\">.*?<option value=\"([^\"]*)\" selected>").matcher(page);
		while (m.find()) {
			form.put(m.group(1) != null ? m.group(1) : m.group(3), m.group(1) != null ? m.group(2) : m.group(4));
		}
		for (int i = 0; i < values.length; i += 2) {
			form.put(values[i], values[i + 1]);
		}
		java.util.List<String> pairs = new java.util.ArrayList<String>();
		for (java.util.Map.Entry<String, String> e : form.entrySet()) {
			pairs.add(e.getKey());
			pairs.add(e.getValue());
		}
		return pairs.toArray(new String[pairs.size()]);
	}

	private static String id(String page, String title) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("id=\"app(\\d+)\"><a [^>]*>" + title + "<").matcher(page);
		assertTrue(page, m.find());
		return m.group(1);
	}

	@Test
	public void appointmentsMasksViewsAndInvitations() throws Exception {
		RoiTestDatabase.fresh("roi_test_calendarui");
		Path dir = Files.createTempDirectory("calui");
		System.setProperty("valdator.roi.IndexPath", dir.resolve("index").toString());
		SessionController sc = RoiTestDatabase.connectSystemUser();
		DirectoryUserObjectSessionFacade user = new DirectoryUserObjectSessionFacade(sc);
		user.setUserName("berta");
		user.setPassWord("secret");
		user.create();
		Long berta = sc.getUserByName("berta").getId();
		AccessControlEntryObjectClientBeanDefinition entry = new AccessControlEntryObjectClientBeanDefinition(sc);
		entry.setGrantee(sc.getUserByName("berta"));
		entry.setGranted(true);
		entry.addPermissionBundles(new GlobalObjectClientBean[] {
				sc.getGlobalObjectById(ObjectStore.findByAttribute("PERMISSIONBUNDLEOBJECT", "NAME", "AG_PB_READ").get(0)) });
		sc.getAclByName("Public").grantOrRevokeAccess(entry);
		Server server = RoiTestDatabase.startWebApp();
		try {
			base = "http://127.0.0.1:" + RoiTestDatabase.port(server);
			String key = "<MetaDb key=\"MAIN_SERVER_MANAGEMENT/DEFAULTSERVER/";
			Files.write(dir.resolve("server.xml"), ("<Document>" + key + "Protocol\" value=\"http\"/>" + key + "ServerAddress\" value=\"127.0.0.1\"/>"
					+ key + "ServerPort\" value=\"" + RoiTestDatabase.port(server) + "\"/></Document>").getBytes());
			new InstallUtil().parseDocument(sc, "/DummyFolder", "", dir.resolve("server.xml").toString());
			login("berta", "secret");
			String page = send("appcalendar_module/createAppointmentLoadAction.do");
			assertTrue(page, page.contains("There is no calendar"));
			login("roi", "roi");

			D4wAppCalendarSessionFacade calendarFacade = new D4wAppCalendarSessionFacade(sc);
			calendarFacade.setDestinationFolder(sc.findGlobalObjectByPath("/Home/roi/MyFiles"));
			calendarFacade.setAccessControlList(sc.getAclByName("Public"));
			calendarFacade.setAttribute("NAME", "Cal");
			calendarFacade.setAttribute("DEFAULTDISPLAYSTARTTIME", Integer.valueOf(8 * 3600));
			calendarFacade.setAttribute("DEFAULTDISPLAYENDTIME", Integer.valueOf(18 * 3600));
			calendarFacade.setAttribute("DEFAULTDISPLAYTIMESTEP", Integer.valueOf(3600));
			calendarFacade.setAttribute("APPCALENDARTYPE", Integer.valueOf(0));
			Long cal = calendarFacade.create().getId();
			page = send("appcalendar_module/createAppointmentLoadAction.do?calendarId=" + cal);
			assertTrue(page, page.contains("<option value=\"" + cal + "\" selected>Cal</option>"));
			appointment(cal, "Planning", "203003041000", "203003041100", "0", "");
			appointment(cal, "Standup", "203003040900", "203003040915", "1", "" + berta);

			page = view(cal, "20300304", 0);
			assertTrue(page, page.contains(">Planning</a>") && page.contains(">Standup</a>") && !page.contains("05.03.</th>"));
			page = view(cal, "20300304", 1);
			assertTrue(page, page.contains("10.03.</th>") && !page.contains("11.03.</th>"));
			assertEquals(page, 1, count(page, ">Planning</a>"));
			assertEquals(page, 3, count(page, ">Standup</a>"));
			String planning = id(page, "Planning");
			String standup = id(page, "Standup");

			login("berta", "secret");
			page = send("appcalendar_module/eventAssistanceLoadAction.do");
			java.util.regex.Matcher ea = java.util.regex.Pattern.compile("appointmentId=" + standup + "&amp;eaId=(\\d+)").matcher(page);
			assertTrue(page, page.contains(">Standup</td><td class=\"appType\">") && ea.find());
			page = send("appcalendar_module/createFeedbackSaveAction.do", "calendarId", "" + cal, "appointmentId", standup, "feedback", "count me in",
					"feedbackState", "1", "eaId", ea.group(1));
			assertTrue(page, page.contains("Done."));
			assertTrue(send("appcalendar_module/eventAssistanceLoadAction.do").indexOf("Standup") < 0);
			login("roi", "roi");
			page = send("appcalendar_module/eventAssistanceLoadAction.do");
			assertTrue(page, page.contains(">Standup</td><td class=\"appType\">Appointment</td>")
					&& page.contains("createFeedbackLoadAction.do?calendarId=" + cal + "&amp;appointmentId=" + standup + "&amp;"));
			page = send("appcalendar_module/appointmentProperties.do?objectIds=" + standup);
			assertTrue(page, page.contains("<th>Type</th><td class=\"appointmentType\">Appointment</td>")
					&& page.contains("class=\"appointmentStatus\">No status</td>") && page.contains("class=\"invitationDescription\">join us</td>")
					&& page.contains("<tr class=\"users\"><td>berta</td><td class=\"feedback\">count me in</td><td class=\"feedbackState\">1</td>"));

			page = send("appcalendar_module/moveAppointmentLoadAction.do?calendarId=" + cal + "&objectIds=" + planning);
			assertTrue(page, page.contains("name=\"startHour\" value=\"36000\""));
			page = send("appcalendar_module/moveAppointmentSaveAction.do", "calendarId", "" + cal, "objectIds", planning, "startDate", "203003051400",
					"endDate", "203003051500");
			assertTrue(page, page.contains("Done."));
			assertEquals(0, count(view(cal, "20300304", 0), ">Planning</a>"));
			assertEquals(1, count(view(cal, "20300305", 0), ">Planning</a>"));
			send("appcalendar_module/moveAppointmentSaveAction.do", "calendarId", "" + cal, "objectIds", standup, "startDate", "203003040930",
					"endDate", "203003040945");
			login("berta", "secret");
			String link = "setNextRemindDateLoadAction.do?calendarId=" + cal + "&appointmentId=" + standup;
			page = send("appcalendar_module/eventAssistanceLoadAction.do");
			assertTrue(page, page.contains(link.replace("&", "&amp;")));
			page = send("appcalendar_module/" + link);
			assertTrue(page, page.contains("name=\"calendarId\" value=\"" + cal + "\""));
			// the invited user, who may only read the appointment, sets her own reminder
			assertTrue(send("appcalendar_module/setNextRemindDateSaveAction.do", fields(page, "nextTime", "3600")).contains("Done."));
			java.util.List<Long> reminder = ObjectStore.findByAttribute("D4WAPPCALENDARREMINDER", "APPCALENDARUSERAPP",
					((D4wAppCalendarAppClientBean) sc.getGlobalObjectById(Long.valueOf(standup))).getD4wAppCalendarUserApp(sc.getUserByName("berta")).getId());
			long due = ((D4wAppCalendarReminderClientBean) sc.getObjectUnchecked(new AttributeValue(reminder.get(0)))).getReminderDate().getTime();
			assertTrue("" + due, Math.abs(due - System.currentTimeMillis() - 3600000L) < 600000L);
			login("roi", "roi");
			page = send("appcalendar_module/setRecallLoadAction.do?calendarId=" + cal + "&objectIds=" + planning);
			assertTrue(page, send("appcalendar_module/setRecallSaveAction.do", fields(page, "recallTime", "1200")).contains("Done."));

			send("appcalendar_module/quickFilterAction.do?calendarId=" + cal + "&userName=berta");
			page = view(cal, "20300305", 1);
			assertTrue(page, page.contains("Filter active") && !page.contains(">Planning</a>") && !page.contains(">Standup</a>"));
			send("appcalendar_module/quickFilterAction.do?calendarId=" + cal + "&userName=");
			assertEquals(1, count(view(cal, "20300305", 1), ">Planning</a>"));

			send("appcalendar_module/deleteAppointmentSaveAction.do", "calendarId", "" + cal, "objectIds", standup);
			page = view(cal, "20300305", 1);
			assertTrue(page, page.contains(">Planning</a>") && !page.contains(">Standup</a>"));
			assertEquals(1, count(view(cal, "20300305", 2), ">Planning</a>"));

			send("appcalendar_module/quickCreateTaskSaveAction.do", "calendarId", "" + cal, "shortDescription", "Report", "taskType", "0",
					"taskStartDate", "203003040800", "taskEndDate", "203003061700");
			page = send("appcalendar_module/taskListLoadAction.do?folderId=" + cal);
			assertTrue(page, page.contains(">Report</a>") && page.contains("<td class=\"status\">Not started</td>"));

			page = send("appcalendar_module/createAppointmentQuickLoadAction.do?calendarId=" + cal + "&chosenDate=203003061100");
			send("appcalendar_module/createAppointmentQuickSaveAction.do", fields(page, "shortDescription", "Quick", "duration", "1800"));
			assertEquals(1, count(view(cal, "20300306", 0), ">Quick</a>"));
			page = send("appcalendar_module/appCalendarSettings.do?objectId=" + cal);
			send("editSave.do", fields(page, "attribute(viewType)", "2"));
			assertTrue(send("appcalendar_module/calendarFramesetLoadAction.do?calendarId=" + cal).contains("calendarType=2\""));
			page = send("appcalendar_module/appCalendarEdit.do?objectIds=" + cal);
			send("editSave.do", fields(page, "attribute(name)", "Team"));
			assertEquals("Team", sc.getGlobalObjectById(cal).getName());
		} finally {
			server.stop();
		}
	}
}
