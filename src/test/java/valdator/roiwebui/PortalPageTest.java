package valdator.roiwebui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;

import org.eclipse.jetty.server.Server;
import org.junit.Test;

import valdator.roi.RoiTestDatabase;
import valdator.roi.ejb.client.beans.AccessControlEntryObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.ObjectStore;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.DirectoryUserObjectSessionFacade;

/**
 * Job 2: after the autoupdate of the web application's start, the portal page shows the portal
 * and pull-down menu entries of the documents; an entry guarded by a parameter access identifier
 * the user may not read is left out.
 */
public class PortalPageTest {

	private String login(String user, String password, String base) throws Exception {
		HttpClient http = HttpClient.newBuilder().cookieHandler(new CookieManager()).followRedirects(HttpClient.Redirect.NORMAL).build();
		return http.send(HttpRequest.newBuilder(URI.create(base + "/roiwebui/login.do"))
				.header("Content-Type", "application/x-www-form-urlencoded")
				.POST(HttpRequest.BodyPublishers.ofString("userName=" + user + "&passWord=" + password)).build(),
				HttpResponse.BodyHandlers.ofString()).body();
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
					&& portal.contains("/roiwebui/rename.do"));

			// berta may read the menus ("Public"), not the identifier SessionInfoAdministration
			AccessControlEntryObjectClientBeanDefinition entry = new AccessControlEntryObjectClientBeanDefinition(sc);
			entry.setGrantee(sc.getUserByName("berta"));
			entry.setGranted(true);
			entry.addPermissionBundles(new GlobalObjectClientBean[] {
					sc.getGlobalObjectById(ObjectStore.findByAttribute("PERMISSIONBUNDLEOBJECT", "NAME", "AG_PB_READ").get(0)) });
			sc.getAclByName("Public").grantOrRevokeAccess(entry);
			portal = login("berta", "secret", base);
			assertTrue(portal, portal.contains("Administration") && portal.contains("/roiwebui/rename.do"));
			assertFalse(portal, portal.contains("Session info"));
		} finally {
			server.stop();
		}
	}
}
