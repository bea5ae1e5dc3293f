package valdator.roiwebui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import valdator.roi.RoiTestDatabase;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.RoiFileSystem;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.DirectoryUserObjectSessionFacade;

/**
 * Over HTTP: the admin wizard (user, group, software, main tab with the shipped settings
 * document) and saving and restoring a user profile; the extended search.
 */
public class AdminMasksTest {

	private static Server server;

	private static HttpClient http;

	private static String base;

	private static SessionController sc;

	@BeforeClass
	public static void start() throws Exception {
		RoiTestDatabase.fresh("roi_test_admin");
		System.setProperty("valdator.roi.IndexPath", Files.createTempDirectory("roiindex").resolve("index").toString());
		sc = RoiTestDatabase.connectSystemUser();
		new RoiFileSystem(sc).createFullpath("/projects/Quarterly reports");
		DirectoryUserObjectSessionFacade user = new DirectoryUserObjectSessionFacade(sc);
		user.setUserName("dora");
		user.setPassWord("secret");
		user.create();
		server = RoiTestDatabase.startWebApp();
		base = "http://127.0.0.1:" + RoiTestDatabase.port(server) + "/roiwebui/";
		http = HttpClient.newBuilder().cookieHandler(new CookieManager()).followRedirects(HttpClient.Redirect.NORMAL).build();
		post("login.do", "userName=roi", "passWord=roi");
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	/** posts the fields (name=value, encoded here) and answers the page */
	private static String post(String action, String... fields) throws Exception {
		StringBuilder form = new StringBuilder();
		for (String field : fields) {
			int eq = field.indexOf('=');
			form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(field.substring(0, eq), StandardCharsets.UTF_8)).append('=')
					.append(URLEncoder.encode(field.substring(eq + 1), StandardCharsets.UTF_8));
		}
		HttpResponse<String> response = http.send(HttpRequest.newBuilder(URI.create(base + action))
				.header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(form.toString())).build(),
				HttpResponse.BodyHandlers.ofString());
		assertEquals(response.body(), 200, response.statusCode());
		return response.body();
	}

	/** posts the page's form to its action: its hidden fields, of which the given ones take the place */
	private static String submit(String page, String... fields) throws Exception {
		java.util.List<String> all = new java.util.ArrayList<String>(java.util.Arrays.asList(fields));
		java.util.regex.Matcher hidden = java.util.regex.Pattern.compile("type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\"").matcher(page);
		while (hidden.find()) {
			if (all.stream().noneMatch(field -> field.startsWith(hidden.group(1) + "="))) {
				all.add(hidden.group(1) + "=" + hidden.group(2));
			}
		}
		java.util.regex.Matcher action = java.util.regex.Pattern.compile("<form method=\"post\" action=\"/roiwebui/([^\"]*)\"").matcher(page);
		assertTrue(page, action.find());
		return post(action.group(1), all.toArray(new String[0]));
	}

	private static GlobalObjectClientBean find(String path) throws Exception {
		return sc.findGlobalObjectByPath(path);
	}

	@Test
	public void wizardAndUserProfile() throws Exception {
		String page = post("d4wAdminChooseUser.do");
		assertTrue(page.contains("name=\"attribute(userName)\""));
		assertTrue(submit(page, "attribute(userName)=nobody").contains("There is no user of this name."));
		page = submit(page, "attribute(userName)=dora");
		assertTrue(page, page.contains("<option value=\"sales\" selected>Sales</option>") && page.contains(">Support</option>"));
		page = submit(page, "attribute(groupName)=sales");
		assertTrue(page, page.contains("value=\"office\">") && page.contains("Web browser"));
		page = submit(page, "attribute(newPackageNames)=office");
		assertNotNull(find("/valdator/ngos/MetaDb/MAIN_GROUP_MANAGEMENT/sales/DYNACLIENTACTIONS/PostGroupSpecificScript/script/office"));
		assertNull(find("/valdator/ngos/MetaDb/MAIN_GROUP_MANAGEMENT/sales/DYNACLIENTACTIONS/PostGroupSpecificScript/script/browser"));
		String template = "MAIN_MODULE_MANAGEMENT/desk4web/admin/Templates/${groupName}";
		assertTrue(page, page.contains("value=\"" + template + "\""));
		assertTrue(post("d4wAdminMainSave.do", "attribute(userName)=dora", "attribute(groupName)=sales", "attribute(xmlTemplate)=" + template,
				"attribute(valueuserName)=${value}", "attribute(valuecomment)=${value}", "attribute(comment)=a & b").contains("Saved."));
		assertEquals("a & b", find("/Home/dora/MyFiles/profile/sales").getDescription());

		assertTrue(post("d4wAdminSaveUserProfile.do").contains("<option value=\"dora\">dora ("));
		post("d4wAdminSaveUserProfileSave.do", "attribute(userList)=dora");
		assertNotNull(find("/Home/dora/MyFiles/profile.sav/sales"));
		find("/Home/dora/MyFiles/profile/sales").delete();
		post("d4wAdminRestoreUserProfileSave.do", "attribute(userList)=dora", "attribute(profileType)=lastsave");
		assertNotNull(find("/Home/dora/MyFiles/profile/sales"));
		post("d4wAdminRestoreUserProfileSave.do", "attribute(userList)=dora", "attribute(profileType)=base");
		assertNotNull(find("/Home/dora/MyFiles/profile/start"));
		assertNull(find("/Home/dora/MyFiles/profile/sales"));
	}

	@Test
	public void extendedSearch() throws Exception {
		assertTrue(post("extendedSearch.do").contains("name=\"attribute(name)\""));
		String page = post("extendedSearchSave.do", "attributeList=name", "attributeList=description", "attribute(name)=\"quarterly reports\"",
				"attribute(description)=");
		assertTrue(page, page.contains("name=\"query\" value=\"name:(&quot;quarterly reports&quot;)\""));
		Assume.assumeTrue(getClass().getClassLoader().getResource("valdator/roiwebui/common/PathHelper.class") != null);
		assertTrue(post("objectSearch.do", "query=name:(\"quarterly reports\")").contains("Quarterly reports"));
		page = post("extendedSearchSave.do", "attributeList=name", "attribute(name)=reports(");
		assertTrue(page.contains("value=\"name:(reports()\""));
		assertTrue(post("objectSearch.do", "query=name:(reports()").contains("class=\"msgBox imageType3\""));
	}
}
