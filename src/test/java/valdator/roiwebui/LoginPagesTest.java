package valdator.roiwebui;

import static org.junit.Assert.assertTrue;

import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Test;

import valdator.roi.RoiTestDatabase;
import valdator.roi.sessionfacade.beans.DirectoryUserObjectSessionFacade;

/**
 * The web application of src/main/webapp in Jetty; log in as the system user and a second
 * user, a wrong password, an expired session and log out, over HTTP.
 */
public class LoginPagesTest {

	private final CookieManager cookies = new CookieManager();

	private final HttpClient http = HttpClient.newBuilder().cookieHandler(cookies).followRedirects(HttpClient.Redirect.NORMAL).build();

	private String base;

	private String get(String path) throws Exception {
		return http.send(HttpRequest.newBuilder(URI.create(base + path)).build(), HttpResponse.BodyHandlers.ofString()).body();
	}

	private String login(String user, String password) throws Exception {
		return http.send(HttpRequest.newBuilder(URI.create(base + "/roiwebui/login.do"))
				.header("Content-Type", "application/x-www-form-urlencoded")
				.POST(HttpRequest.BodyPublishers.ofString("userName=" + user + "&passWord=" + password)).build(),
				HttpResponse.BodyHandlers.ofString()).body();
	}

	@Test
	public void loginWrongPasswordTimeOutAndLogout() throws Exception {
		RoiTestDatabase.fresh("roi_test_webui");
		System.setProperty("valdator.roi.IndexPath", Files.createTempDirectory("roiindex").resolve("index").toString());
		DirectoryUserObjectSessionFacade user = new DirectoryUserObjectSessionFacade(RoiTestDatabase.connectSystemUser());
		user.setUserName("berta");
		user.setPassWord("secret");
		user.create();

		Server server = RoiTestDatabase.startWebApp();
		WebAppContext context = (WebAppContext) server.getHandler();
		try {
			base = "http://127.0.0.1:" + RoiTestDatabase.port(server);
			assertTrue(get("/roiwebui/").contains("name=\"loginForm\""));
			assertTrue(login("roi", "roi").contains("Logged in as roi"));
			assertTrue(get("/roiwebui/logout.do").contains("name=\"loginForm\""));
			assertTrue(get("/roiwebui/portal.do").contains("name=\"loginForm\""));
			assertTrue(get("/roiwebui/reporting_module/accessReport.do").contains("action=\"/roiwebui/login.do\""));

			String refused = login("berta", "wrong");
			assertTrue(refused.contains("Login failed") && refused.contains("name=\"loginForm\""));
			assertTrue(login("berta", "secret").contains("Logged in as berta"));

			// the server ends the session: the next page says so, the one after asks for a login
			for (HttpCookie cookie : cookies.getCookieStore().getCookies()) {
				if (cookie.getName().equals("JSESSIONID")) {
					context.getSessionHandler().getSessionIdManager().invalidateAll(
							context.getSessionHandler().getSessionIdManager().getId(cookie.getValue()));
				}
			}
			assertTrue(get("/roiwebui/portal.do").contains("Your session has expired"));
			assertTrue(get("/roiwebui/portal.do").contains("name=\"loginForm\""));
		} finally {
			server.stop();
		}
	}
}
