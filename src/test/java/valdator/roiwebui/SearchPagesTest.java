package valdator.roiwebui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import valdator.roi.RoiTestDatabase;
import valdator.roi.ejb.common.RoiFileSystem;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.DirectoryUserObjectSessionFacade;

/**
 * Over HTTP: the user, folder and object searches find what was created, and a malformed
 * query answers with the message box page.
 */
public class SearchPagesTest {

	private static Server server;

	private static HttpClient http;

	private static String base;

	@BeforeClass
	public static void start() throws Exception {
		RoiTestDatabase.fresh("roi_test_clipboard_search");
		System.setProperty("valdator.roi.IndexPath", Files.createTempDirectory("roiindex").resolve("index").toString());
		SessionController sc = RoiTestDatabase.connectSystemUser();
		new RoiFileSystem(sc).createFullpath("/projects/Quarterly reports");
		DirectoryUserObjectSessionFacade user = new DirectoryUserObjectSessionFacade(sc);
		user.setUserName("dora");
		user.setPassWord("secret");
		user.setGivenName("Dorothea");
		user.setFamilyName("Brook");
		user.create();
		server = RoiTestDatabase.startWebApp();
		base = "http://127.0.0.1:" + RoiTestDatabase.port(server) + "/roiwebui/";
		http = HttpClient.newBuilder().cookieHandler(new CookieManager()).followRedirects(HttpClient.Redirect.NORMAL).build();
		post("login.do", "userName=roi&passWord=roi");
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	private static String post(String action, String form) throws Exception {
		HttpResponse<String> response = http.send(HttpRequest.newBuilder(URI.create(base + action))
				.header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(form)).build(),
				HttpResponse.BodyHandlers.ofString());
		assertEquals(response.body(), 200, response.statusCode());
		return response.body();
	}

	@Test
	public void userSearchAndMalformedQuery() throws Exception {
		String page = post("userSearch.do", "query=doroth");
		assertTrue(page, page.contains("dora (Dorothea Brook)"));
		page = post("userSearch.do", "query=brook+AND+(");
		assertTrue(page, page.contains("class=\"msgBox imageType3\"") && page.contains("Cannot parse"));
	}

	/** the folder and object searches find the folder by its name */
	@Test
	public void folderAndObjectSearch() throws Exception {
		assertTrue(post("folderSearch.do", "query=quarter").contains("Quarterly reports"));
		assertTrue(post("objectSearch.do", "query=reports").contains("Quarterly reports"));
	}
}
