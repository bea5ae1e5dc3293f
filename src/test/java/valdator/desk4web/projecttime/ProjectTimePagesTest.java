package valdator.desk4web.projecttime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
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

/**
 * The project time pages (without the report): a project time folder made through its
 * edit mask, two entries recorded through the project time edit mask (the second offers the
 * first's values), listed in the folder list, their status changed through the export mask's
 * status change, exported to a CSV file that holds both rows, and printed.
 */
public class ProjectTimePagesTest {

	private HttpClient http;

	private String base;

	private String send(String path, String form) throws Exception {
		HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(base + path));
		if (form != null) {
			request.header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(form));
		}
		return http.send(request.build(), HttpResponse.BodyHandlers.ofString()).body();
	}

	/** the form of a save: folderId, then attribute(name)=value pairs */
	private static String fields(Long folderId, String... values) throws Exception {
		StringBuffer form = new StringBuffer("folderId=" + folderId);
		for (int i = 0; i < values.length; i += 2) {
			form.append("&").append(URLEncoder.encode("attribute(" + values[i] + ")", "UTF-8")).append("=").append(URLEncoder.encode(values[i + 1], "UTF-8"));
		}
		return form.toString();
	}

	private String record(Long folderId, String project, String hours, String date, String travelTime) throws Exception {
		return send("/roiwebui/projectTimeEditSave.do", fields(folderId, "projectName", project, "status", "0", "hoursOfWork", hours, "workDate", date,
				"workClassification", "Development", "workman", "Ann", "workmanCompany", "ACME", "customerName", "Client", "activityType", "Coding",
				"payScale", "A", "workSkill", "Java", "travelTime", travelTime, "travelRange", "", "description", project + " work"));
	}

	@Test
	public void recordListChangeStatusExportPrint() throws Exception {
		RoiTestDatabase.fresh("roi_test_projecttimeui");
		System.setProperty("valdator.roi.IndexPath", Files.createTempDirectory("roiindex").resolve("index").toString());
		Server server = RoiTestDatabase.startWebApp();
		try {
			base = "http://127.0.0.1:" + RoiTestDatabase.port(server);
			http = HttpClient.newBuilder().cookieHandler(new CookieManager()).followRedirects(HttpClient.Redirect.NORMAL).build();
			send("/roiwebui/login.do", "userName=roi&passWord=roi");
			SessionController sc = RoiTestDatabase.connectSystemUser();
			Long myFiles = sc.findGlobalObjectByPath("/Home/roi/MyFiles").getId();
			assertTrue(send("/roiwebui/projectTimeFolderEditSave.do", fields(myFiles, "name", "Times", "description", "")).contains("Saved."));
			Long folder = sc.findGlobalObjectByPath("/Home/roi/MyFiles/Times").getId();

			String page = send("/roiwebui/projectTimeEdit.do?folderId=" + folder, null);
			assertTrue(page, page.contains("name=\"attribute(hoursOfWork)\""));
			assertTrue(record(folder, "Alpha", "7.5", "20240105", "1").contains("Saved."));
			page = send("/roiwebui/projectTimeEdit.do?folderId=" + folder, null);
			assertTrue(page, page.contains("<option value=\"Alpha\">") && page.contains("value=\"ACME\""));
			assertTrue(record(folder, "Beta", "2", "20240106", "").contains("Saved."));

			page = send("/roiwebui/d4wProjectTimeFolderListLoadAction.do?folderId=" + folder, null);
			assertTrue(page, page.contains(">Alpha</a>") && page.contains(">Beta</a>") && page.contains("<td class=\"status\" align=\"left\">Open</td>"));

			String filters = "folderId=" + folder + "&fromDate=&toDate=&status=&projectName=&workClassification=&workman=&workmanCompany="
					+ "&customerName=&payScale=&workSkill=&toStatus=1";
			assertTrue(send("/roiwebui/d4wProjectTimeChangeStatuses.do", filters).contains("is changed"));
			page = send("/roiwebui/d4wProjectTimeFolderListLoadAction.do?folderId=" + folder, null);
			assertEquals(page, 2, page.split("<td class=\"status\" align=\"left\">Approved</td>", -1).length - 1);

			page = send("/roiwebui/d4wProjectTimeExport.do", filters);
			Matcher link = Pattern.compile("href=\"(/roiwebui/files/\\d+/Export_ProjectTime_CSVFile_\\d+\\.csv)\"").matcher(page);
			assertTrue(page, link.find());
			assertEquals("ACME;Client;Development;Alpha;Approved;Coding;A;Java;05.01.2024;Ann;Alpha work;7,5;1,0;0,0\n"
					+ "ACME;Client;Development;Beta;Approved;Coding;A;Java;06.01.2024;Ann;Beta work;2,0;0,0;0,0\n", send(link.group(1), null));

			page = send("/roiwebui/d4wProjectTimePrint.do", filters);
			assertTrue(page, page.contains("<td>Alpha</td>") && page.contains("<td>Beta</td>") && page.contains("<td>9.5</td>"));
		} finally {
			server.stop();
		}
	}
}
