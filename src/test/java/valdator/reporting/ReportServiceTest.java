package valdator.reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.jetty.server.Server;
import org.junit.Test;
import org.pdfbox.pdmodel.PDDocument;
import org.pdfbox.util.PDFTextStripper;

import valdator.agceptit.dynawebservices.client.beans.LoginRequestBean;
import valdator.agceptit.dynawebservices.client.common.DynaWebservicesCall;
import valdator.reporting.client.beans.GenerateReportRequestBean;
import valdator.reporting.client.beans.GenerateReportResponseBean;
import valdator.roi.RoiTestDatabase;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

/**
 * The web service Report as the client's report plugin calls it (callDynamicService with the
 * provider's MetaDb url, registered by the reporting module's autoupdate): a CSV data source and
 * main fields for ProjectTimeStandard give a ticket, whose PDF from the report viewer holds the
 * title and both rows.
 */
public class ReportServiceTest {

	@Test
	public void generateReportOverSoap() throws Throwable {
		RoiTestDatabase.fresh("roi_test_reportws");
		Path dir = Files.createTempDirectory("reportws");
		System.setProperty("valdator.roi.IndexPath", dir.resolve("index").toString());
		Server server = RoiTestDatabase.startWebApp();
		try {
			String base = "http://127.0.0.1:" + RoiTestDatabase.port(server);
			SessionController sc = RoiTestDatabase.connectSystemUser();
			Files.write(dir.resolve("url.xml"), ("<Document><MetaDb key=\"MAIN_MODULE_MANAGEMENT/dynawebservices/providers/Report/url\" value=\"" + base
					+ "/dynawebservices/call\"/></Document>").getBytes());
			new InstallUtil().parseDocument(sc, "/DummyFolder", "", dir.resolve("url.xml").toString());
			DynaWebservicesCall call = new DynaWebservicesCall(base + "/dynawebservices/call");
			LoginRequestBean login = new LoginRequestBean();
			login.setUserName("roi");
			login.setPassWord("roi");
			String wsSessionId = call.login(null, login).getWsSessionId();

			GenerateReportRequestBean request = new GenerateReportRequestBean();
			request.setReportName("ProjectTimeStandard");
			request.setCvsDataSourceNames(new String[] { "ProjectTimeDataSource" });
			request.setCvsDataSources(new String[] { "Company;CustomerName;Association;ProjectName;State;I1;I2;I3;WorkDate;Worker;Description;WorkTime;TravelTime;TravelWay\n"
					+ "ACME;Client;;Website;Open;;;;01.03.2024;anna;Design;4,5;0,5;10\nACME;Client;;Website;Open;;;;02.03.2024;bert;Coding;8,0;0,0;0\n" });
			request.setParameterNames(new String[] { "Company", "Title" });
			request.setParameterValues(new String[] { "ACME", "Client times" });
			request.setEditorHasPdfView(true);
			request.setOutputFormats(new String[] { "pdf" });
			GenerateReportResponseBean response = (GenerateReportResponseBean) call.callDynamicService(wsSessionId, sc.getMetaDbInstance(), "Report",
					"generateReport", request);
			assertEquals(response.getLogError(), null, response.getErrorKey());

			HttpClient http = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
			http.send(HttpRequest.newBuilder(URI.create(base + "/roiwebui/login.do")).header("Content-Type", "application/x-www-form-urlencoded")
					.POST(HttpRequest.BodyPublishers.ofString("userName=roi&passWord=roi")).build(), HttpResponse.BodyHandlers.discarding());
			byte[] pdf = http.send(HttpRequest.newBuilder(URI.create(base + "/roiwebui/reporting_module/showReport.do?type=pdf&reportTicket="
					+ response.getReportTicket())).build(), HttpResponse.BodyHandlers.ofByteArray()).body();
			PDDocument document = PDDocument.load(new ByteArrayInputStream(pdf));
			String text = new PDFTextStripper().getText(document);
			document.close();
			assertTrue(text, text.contains("Client times\nACME\n") && text.contains("01.03.2024 anna Client Website Design 4,5 0,5 10")
					&& text.contains("02.03.2024 bert Client Website Coding 8,0 0,0 0\nEntries: 2"));
		} finally {
			server.stop();
		}
	}
}
