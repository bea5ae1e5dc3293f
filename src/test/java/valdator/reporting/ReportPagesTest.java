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
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jetty.server.Server;
import org.junit.Test;
import org.pdfbox.pdmodel.PDDocument;
import org.pdfbox.util.PDFTextStripper;

import valdator.reporting.beans.ReportViewerControlBean;
import valdator.reporting.common.ReportUtils;
import valdator.reporting.datasources.JRHashDataSource;
import valdator.reporting.datasources.csv.JRCSVHash;
import valdator.reporting.datasources.csv.JRCSVHashTest;
import valdator.roi.RoiTestDatabase;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.client.beans.FileObjectClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.DirectoryUserObjectSessionFacade;

/**
 * Job 3: the access report mask (/roiwebui/reporting_module/accessReport.do, saved through
 * editSave.do) produces the access report of a folder whose ACL grants one user read access and
 * revokes all of the other's; the saved PDF names both users and their rights. Job 2's last step
 * (until ExportD4wProjectTime exists for D4wProjectTimeReportAction): a ProjectTimeStandard
 * ticket over rows in the export's CSV columns is shown by the report viewer as HTML and PDF.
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
		String[] users = { "anna", "bert" };
		for (int i = 0; i < users.length; i++) {
			DirectoryUserObjectSessionFacade user = new DirectoryUserObjectSessionFacade(sc);
			user.setUserName(users[i]);
			user.setPassWord("secret");
			user.create();
		}
		String document = "<Document><Acl name=\"ACL_Reported\"><Entry grantee=\"anna\" granted=\"true\" bundles=\"AG_PB_READ\"/>"
				+ "<Entry grantee=\"bert\" granted=\"false\" bundles=\"AG_PB_ALL\"/></Acl>"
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
			// rows: each user by name and full name; the ACL row: anna's column A (any granted right: AG_PB_ALL holds
			// every bit, and AccessReportUtils tests it first), bert's X (revoked); then the ACL's path
			assertTrue(text, text.contains("anna anna\nbert bert") && text.contains("ACL_Reported A X\n/Home/roi/MyFiles/Reported/"));

			String csv = "Company;CustomerName;Association;ProjectName;State;I1;I2;I3;WorkDate;Worker;Description;WorkTime;TravelTime;TravelWay\n"
					+ "Sample;Sample;;Website;1;;;;01.03.2024;anna;Design;4,5;0,5;10\nSample;Sample;;Website;1;;;;02.03.2024;bert;Coding;8;0;0\n";
			Hashtable parameters = new Hashtable();
			JRHashDataSource main = new JRCSVHashTest().getTheDatasource();
			parameters.put("ProjectTimeMainDataSource", main);
			parameters.put("ProjectTimeDataSource", new JRCSVHash().getTheDatasource(new ByteArrayInputStream(csv.getBytes())));
			ReportViewerControlBean viewer = new ReportViewerControlBean();
			viewer.setHasPdfView(true);
			String ticket = ReportUtils.generateReportTicket(parameters, "ProjectTimeStandard", viewer, null, main);
			page = new String(send("/roiwebui/reporting_module/reportViewer.do?reportTicket=" + ticket, null).body(), "UTF-8");
			assertTrue(page, page.contains("type=pdf") && !page.contains("type=rtf") && page.contains("type=html"));
			page = new String(send("/roiwebui/reporting_module/showReport.do?type=html&reportTicket=" + ticket, null).body(), "UTF-8");
			assertTrue(page, page.contains("Sample Ltd.") && page.contains("Design") && page.contains("Coding") && page.contains("Entries: 2"));
			text = pdfText(new ByteArrayInputStream(send("/roiwebui/reporting_module/showReport.do?type=pdf&reportTicket=" + ticket, null).body()));
			assertTrue(text, text.contains("Project times") && text.contains("Website"));
		} finally {
			server.stop();
		}
	}
}
