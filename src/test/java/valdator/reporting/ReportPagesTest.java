package valdator.reporting;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jetty.server.Server;
import org.junit.Test;
import org.pdfbox.pdmodel.PDDocument;
import org.pdfbox.util.PDFTextStripper;

import valdator.roi.RoiTestDatabase;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.client.beans.FileObjectClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.DirectoryUserObjectSessionFacade;

/**
 * The access report mask (/roiwebui/reporting_module/accessReport.do, saved through
 * editSave.do) produces the access report of a folder whose ACL grants one user read access and
 * revokes all of the other's; the saved PDF names both users and their rights. The project time report:
 * two project time entries of the sample customer recorded through the edit mask, the export
 * mask's filters posted to d4wProjectTimeReport.do lead to the report viewer, whose HTML and PDF
 * hold both entries.
 */
public class ReportPagesTest {

	private HttpClient http = HttpClient.newBuilder().cookieHandler(new CookieManager()).followRedirects(HttpClient.Redirect.NORMAL).build();

	private String base;

	private HttpResponse<byte[]> send(String path, String form) throws Exception {
		HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(base + path));
		if (form != null) {
			request.header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(form));
		}
		return http.send(request.build(), HttpResponse.BodyHandlers.ofByteArray());
	}

	private static String pdfText(InputStream in) throws Exception {
		PDDocument document = PDDocument.load(in);
		try {
			return new PDFTextStripper().getText(document);
		} finally {
			document.close();
		}
	}

	@Test
	public void accessAndProjectTimeReports() throws Exception {
		RoiTestDatabase.fresh("roi_test_reportui");
		System.setProperty("valdator.roi.IndexPath", Files.createTempDirectory("roiindex").resolve("index").toString());
		SessionController sc = RoiTestDatabase.connectSystemUser();
		String[] users = { "anna", "bert", "carl" };
		for (int i = 0; i < users.length; i++) {
			DirectoryUserObjectSessionFacade user = new DirectoryUserObjectSessionFacade(sc);
			user.setUserName(users[i]);
			user.setPassWord("secret");
			user.create();
		}
		String document = "<Document><Acl name=\"ACL_Reported\"><Entry grantee=\"anna\" granted=\"true\" bundles=\"AG_PB_READ\"/>"
				+ "<Entry grantee=\"bert\" granted=\"false\" bundles=\"AG_PB_ALL\"/><Entry grantee=\"carl\" granted=\"true\" bundles=\"AG_PB_WRITE\"/></Acl>"
				+ "<Object path=\"/Home/roi/MyFiles/Reported\" acl=\"ACL_Reported\"/></Document>";
		InstallUtil.run(sc, "/", DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(document.getBytes())).getDocumentElement(), "test");

		Server server = RoiTestDatabase.startWebApp();
		try {
			base = "http://127.0.0.1:" + RoiTestDatabase.port(server);
			send("/roiwebui/login.do", "userName=roi&passWord=roi");
			String page = new String(send("/roiwebui/reporting_module/accessReport.do", null).body(), "UTF-8");
			assertTrue(page, page.contains("name=\"attribute(folderPath)\"") && page.contains("name=\"mask\" value=\"AccessReport\""));
			page = new String(send("/roiwebui/editSave.do", "mask=AccessReport&" + URLEncoder.encode("attribute(folderPath)", "UTF-8")
					+ "=/Home/roi/MyFiles/Reported&attribute%28showUsers%29=true&attribute%28showGroups%29=true").body(), "UTF-8");
			assertTrue(page, page.contains("Saved."));
			GlobalObjectClientBean[] reports = ((FolderObjectClientBean) sc.findGlobalObjectByPath("/Home/roi/Tmp")).getItems("AccessReport_%");
			assertTrue(reports.length == 1 && reports[0].getName().endsWith(".pdf"));
			String text = pdfText(((FileObjectClientBean) reports[0]).getContentStream());
			// rows: each user by name and full name; the ACL row: anna's column R (read), bert's X (revoked), carl's W
			// (write); then the ACL's path
			assertTrue(text, text.contains("anna anna\nbert bert\ncarl carl") && text.contains("ACL_Reported R X W\n/Home/roi/MyFiles/Reported/"));

			page = new String(send("/roiwebui/projectTimeFolderEditSave.do", "folderId=" + sc.findGlobalObjectByPath("/Home/roi/MyFiles").getId()
					+ "&attribute%28name%29=Times&attribute%28description%29=").body(), "UTF-8");
			assertTrue(page, page.contains("Saved."));
			Long folder = sc.findGlobalObjectByPath("/Home/roi/MyFiles/Times").getId();
			String[][] entries = { { "Design", "20240301", "4.5" }, { "Coding", "20240302", "8" } };
			for (int i = 0; i < entries.length; i++) {
				page = new String(send("/roiwebui/projectTimeEditSave.do", "folderId=" + folder + "&attribute%28projectName%29=Website&attribute%28status%29=0"
						+ "&attribute%28workDate%29=" + entries[i][1] + "&attribute%28hoursOfWork%29=" + entries[i][2] + "&attribute%28description%29=" + entries[i][0]
						+ "&attribute%28customerName%29=Sample&attribute%28workman%29=" + users[i] + "&attribute%28workClassification%29=&attribute%28workmanCompany%29="
						+ "&attribute%28activityType%29=&attribute%28payScale%29=&attribute%28workSkill%29=&attribute%28travelTime%29=&attribute%28travelRange%29=").body(), "UTF-8");
				assertTrue(page, page.contains("Saved."));
			}
			page = new String(send("/roiwebui/projectTimeExport.do?folderId=" + folder, null).body(), "UTF-8");
			assertTrue(page, page.contains("formaction=\"/roiwebui/d4wProjectTimeReport.do\"") && !page.contains("class=\"path\""));
			// the export mask's filters for the sample customer, whose report settings the first start ships
			page = new String(send("/roiwebui/d4wProjectTimeReport.do", "folderId=" + folder + "&fromDate=&toDate=&status=&projectName=&workClassification="
					+ "&workman=&workmanCompany=&customerName=Sample&payScale=&workSkill=&toStatus=1").body(), "UTF-8");
			Matcher ticket = Pattern.compile("showReport.do\\?reportTicket=([-0-9a-f]+)&amp;type=html").matcher(page);
			assertTrue(page, ticket.find() && page.contains("type=pdf") && page.contains("type=rtf"));
			page = new String(send("/roiwebui/reporting_module/showReport.do?type=html&reportTicket=" + ticket.group(1), null).body(), "UTF-8");
			assertTrue(page, page.contains("Design") && page.contains("Coding") && page.contains("Entries: 2"));
			text = pdfText(new ByteArrayInputStream(send("/roiwebui/reporting_module/showReport.do?type=pdf&reportTicket=" + ticket.group(1), null).body()));
			// title and company: the sample customer's MetaDb settings; the column heads (each on one line); then the rows of the export
			assertTrue(text, text.contains("Project times\nSample\n") && text.contains("Hours Travel h Distance\n") && text.contains("01.03.2024 anna Sample Website Design 4,5")
					&& text.contains("02.03.2024 bert Sample Website Coding 8,0"));
		} finally {
			server.stop();
		}
	}
}
