package valdator.roiprotocols.list;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import valdator.roi.RoiTestDatabase;
import valdator.roi.common.utils.InstallUtil;

import java.io.ByteArrayInputStream;
import java.net.CookieManager;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;

import jcifs.Config;
import jcifs.smb.NtlmPasswordAuthentication;
import jcifs.smb.SmbFile;

import org.eclipse.jetty.server.Server;
import org.junit.Test;

/**
 * The unclosed SMB objects list (portal menu Administration) shows the objects that a jcifs
 * client holds open through the web application's SMB listener, filtered by name and by update date.
 */
public class UnclosedSmbObjectsPageTest {

	private HttpClient http = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

	private String base;

	private String get(String path) throws Exception {
		return http.send(HttpRequest.newBuilder(URI.create(base + path)).build(), HttpResponse.BodyHandlers.ofString()).body();
	}

	@Test
	public void listsOpenObjectsFiltered() throws Exception {
		RoiTestDatabase.fresh("roi_test_smblist");
		System.setProperty("valdator.roi.IndexPath", Files.createTempDirectory("roiindex").resolve("index").toString());
		String document = "<Document><Object path=\"/Home/roi/MyFiles/report.txt\"/><Object path=\"/Home/roi/MyFiles/notes.txt\"/>"
				+ "<Object path=\"/Home/roi/MyFiles/closed.txt\"/><Object path=\"/Home/roi/MyFiles/twice.txt\"/></Document>";
		InstallUtil.run(RoiTestDatabase.connectSystemUser(), "/", DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(document.getBytes())).getDocumentElement(), "test");
		try (ServerSocket free = new ServerSocket(0)) {
			System.setProperty("valdator.roiprotocols.smb.Port", "" + free.getLocalPort());
		}

		Server server = RoiTestDatabase.startWebApp();
		try {
			// the web application's SMB listener: jcifs opens two files and leaves them open, a third it closes
			Config.setProperty("jcifs.smb.client.disablePlainTextPasswords", "false");
			Config.setProperty("jcifs.smb.client.dfs.disabled", "true");
			NtlmPasswordAuthentication auth = new NtlmPasswordAuthentication("", "roi", "roi");
			String share = "smb://127.0.0.1:" + System.getProperty("valdator.roiprotocols.smb.Port") + "/root/Home/roi/MyFiles/";
			new SmbFile(share + "report.txt", auth).getInputStream();
			new SmbFile(share + "notes.txt", auth).getInputStream();
			new SmbFile(share + "closed.txt", auth).getInputStream().close();
			// opened twice and closed once, it is still open
			new SmbFile(share + "twice.txt", auth).getInputStream();
			new SmbFile(share + "twice.txt", auth).getInputStream().close();
			base = "http://127.0.0.1:" + RoiTestDatabase.port(server);
			http.send(HttpRequest.newBuilder(URI.create(base + "/roiwebui/login.do")).header("Content-Type", "application/x-www-form-urlencoded")
					.POST(HttpRequest.BodyPublishers.ofString("userName=roi&passWord=roi")).build(), HttpResponse.BodyHandlers.ofString());
			String page = get("/roiwebui/portal.do");
			assertTrue(page, page.contains("/roiwebui/unclosedSmbObjects.do"));
			page = get("/roiwebui/unclosedSmbObjects.do?windowId=smb");
			assertTrue(page, page.contains(">report.txt<") && page.contains(">notes.txt<") && !page.contains("closed.txt") && page.contains(">twice.txt<"));
			page = get("/roiwebui/unclosedSmbObjects.do?windowId=smb&filter=1&name=REP");
			assertTrue(page, page.contains(">report.txt<") && !page.contains(">notes.txt<"));
			SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
			String today = day.format(new Date());
			page = get("/roiwebui/unclosedSmbObjects.do?windowId=smb&filter=1&fromDate=" + today + "&toDate=" + today);
			assertTrue(page, page.contains(">report.txt<") && page.contains(">notes.txt<"));
			page = get("/roiwebui/unclosedSmbObjects.do?windowId=smb&filter=1&toDate=" + day.format(new Date(System.currentTimeMillis() - 86400000L)));
			assertFalse(page, page.contains(">report.txt<") || page.contains(">notes.txt<"));
		} finally {
			server.stop();
		}
	}
}
