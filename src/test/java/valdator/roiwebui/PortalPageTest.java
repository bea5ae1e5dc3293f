package valdator.roiwebui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.Server;
import org.junit.Test;

import valdator.roi.RoiTestDatabase;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.DirectoryUserObjectSessionFacade;

/**
 * After the autoupdate of the web application's start, the portal page shows the portal
 * and pull-down menu entries of the documents, also those below folders without text; an entry
 * guarded by a parameter access identifier the user may not read is left out. Every user may read
 * the menus ("Public"). Opened from a list, the menu's links carry the list's folder and the
 * checked objects and lead to their masks.
 */
public class PortalPageTest {

	private HttpClient http;

	private String login(String user, String password, String base) throws Exception {
		http = HttpClient.newBuilder().cookieHandler(new CookieManager()).followRedirects(HttpClient.Redirect.NORMAL).build();
		return http.send(HttpRequest.newBuilder(URI.create(base + "/roiwebui/login.do"))
				.header("Content-Type", "application/x-www-form-urlencoded")
				.POST(HttpRequest.BodyPublishers.ofString("userName=" + user + "&passWord=" + password)).build(),
				HttpResponse.BodyHandlers.ofString()).body();
	}

	private String get(String base, String path) throws Exception {
		HttpResponse<String> response = http.send(HttpRequest.newBuilder(URI.create(base + path.replace("&amp;", "&"))).build(),
				HttpResponse.BodyHandlers.ofString());
		assertTrue(response.body(), response.statusCode() == 200);
		return response.body();
	}

	/** the page of the first link that the pattern (its group 1) finds in the page */
	private String follow(String base, String page, String pattern) throws Exception {
		Matcher link = Pattern.compile(pattern).matcher(page);
		assertTrue(pattern + " in " + page, link.find());
		return get(base, link.group(1));
	}

	@Test
	public void portalShowsTheMenusThatThePaisAllow() throws Exception {
		RoiTestDatabase.fresh("roi_test_portal");
		System.setProperty("valdator.roi.IndexPath", Files.createTempDirectory("roiindex").resolve("index").toString());
		SessionController sc = RoiTestDatabase.connectSystemUser();
		DirectoryUserObjectSessionFacade user = new DirectoryUserObjectSessionFacade(sc);
		user.setUserName("berta");
		user.setPassWord("secret");
		user.create();

		Server server = RoiTestDatabase.startWebApp();
		try {
			String base = "http://127.0.0.1:" + RoiTestDatabase.port(server);
			String portal = login("roi", "roi", base);
			assertTrue(portal, portal.contains("Session info") && portal.contains("href=\"/roiwebui/trashCan.do\">Trash can")
					&& portal.contains("/roiwebui/rename.do") && portal.contains("/appcalendar_module/appCalendarSettings.do\">Calendar settings"));
			assertTrue(get(base, "/roiwebui/portal.do?area=Search").contains("/appcalendar_module/createAppointmentLoadAction.do"));

			// from the list of MyFiles: "New calendar" opens the calendar mask in that folder, a checked object goes with the links
			String myFiles = sc.findGlobalObjectByPath("/Home/roi/MyFiles").getId().toString();
			String menu = follow(base, get(base, "/roiwebui/myFiles.do"), "class=\"menu\" href=\"([^\"]*)\"");
			String mask = follow(base, menu, "href=\"([^\"]*appCalendarEdit.do\\?windowId=[^\"]*&amp;folderId=" + myFiles + ")\">New calendar<");
			assertTrue(mask, mask.contains("name=\"mask\" value=\"D4wAppCalendar\"") && mask.contains("name=\"folderId\" value=\"" + myFiles + "\""));
			mask = follow(base, menu, "href=\"([^\"]*projectTimeFolderEdit.do[^\"]*folderId=" + myFiles + ")\">New project time folder<");
			assertTrue(mask, mask.contains("name=\"attribute(name)\""));
			get(base, "/roiwebui/projectTimeFolderEditSave.do?mask=D4wProjectTimeFolder&folderId=" + myFiles + "&attribute(name)=Hours&attribute(dataType:name)=String");
			String hours = sc.findGlobalObjectByPath("/Home/roi/MyFiles/Hours").getId().toString();
			String window = get(base, "/roiwebui/myFiles.do").replaceFirst("(?s).*name=\"windowId\" value=\"([^\"]*)\".*", "$1");
			menu = get(base, "/roiwebui/portal.do?windowId=" + window + "&objectIds=" + hours);
			assertTrue(menu, menu.contains("/roiwebui/paste.do?windowId=" + window + "&amp;folderId=" + myFiles + "&amp;objectIds=" + hours + "\""));

			// the project time folder's menu: new project time, export and report of that folder
			menu = follow(base, get(base, "/roiwebui/d4wProjectTimeFolderListLoadAction.do?folderId=" + hours), "class=\"menu\" href=\"([^\"]*)\"");
			assertTrue(follow(base, menu, "href=\"([^\"]*projectTimeEdit.do[^\"]*folderId=" + hours + ")\">New project time<").contains("/roiwebui/projectTimeEditSave.do"));
			assertTrue(follow(base, menu, "href=\"([^\"]*projectTimeExport.do[^\"]*folderId=" + hours + ")\">Export<").contains("d4wProjectTimeExport.do"));
			assertTrue(follow(base, menu, "href=\"([^\"]*d4wProjectTimeReport.do[^\"]*folderId=" + hours + ")\">Report<").contains("showReport.do?reportTicket="));

			// berta may read the menus ("Public"), not the identifier SessionInfoAdministration
			portal = login("berta", "secret", base);
			assertTrue(portal, portal.contains("Administration") && portal.contains("/roiwebui/rename.do"));
			assertFalse(portal, portal.contains("Session info"));
		} finally {
			server.stop();
		}
	}
}
