package valdator.desk4web.wiki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.Server;
import org.junit.Test;

import valdator.commons.cache.GenericCache;
import valdator.commons.string.StringUtils;
import valdator.desk4web.wiki.editmasks.d4wwikifile.actions.D4wWikiFileMainTabLoadAction;
import valdator.desk4web.wiki.ejb.client.beans.D4wWikiFileClientBean;
import valdator.desk4web.wiki.ejb.client.beans.D4wWikiMountPointClientBean;
import valdator.desk4web.wiki.installation.InstallDesk4webWiki;
import valdator.roi.RoiTestDatabase;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.SessionController;

/**
 * A mount point made through its edit mask, two pages made through the wiki file mask that
 * link each other and an image of ".media", rendered by the wiki servlet; one page edited (locked
 * while the edit lasts, unlocked when an edit session expires), its history, the diff to the old
 * version and the restore of it; a missing page leads to NoWikiFound.jsp, a guest without
 * credentials gets 401.
 */
public class WikiPagesTest {

	private HttpClient http = HttpClient.newBuilder().cookieHandler(new CookieManager()).followRedirects(HttpClient.Redirect.NORMAL).build();

	private String base;

	private HttpResponse<String> request(String path, String... form) throws Exception {
		HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(base + path));
		if (form.length > 0) {
			StringBuffer body = new StringBuffer();
			for (int i = 0; i < form.length; i += 2) {
				body.append(i == 0 ? "" : "&").append(URLEncoder.encode(form[i], "UTF-8")).append("=").append(URLEncoder.encode(form[i + 1], "UTF-8"));
			}
			request.header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(body.toString()));
		}
		return http.send(request.build(), HttpResponse.BodyHandlers.ofString());
	}

	private String send(String path, String... form) throws Exception {
		return request(path, form).body();
	}

	private static String find(String regex, String page) {
		Matcher m = Pattern.compile(regex).matcher(page);
		assertTrue(page, m.find());
		return m.group(1);
	}

	@Test
	public void wikiPages() throws Exception {
		RoiTestDatabase.fresh("roi_test_wikiui");
		System.setProperty("valdator.roi.IndexPath", Files.createTempDirectory("roiindex").resolve("index").toString());
		InstallDesk4webWiki.main(new String[] { "roi", "roi", "src/main/resources/valdator/desk4web/wiki" });
		SessionController sc = RoiTestDatabase.connectSystemUser();
		GlobalObjectClientBean myFiles = sc.findGlobalObjectByPath("/Home/roi/MyFiles");
		Server server = RoiTestDatabase.startWebApp();
		try {
			base = "http://127.0.0.1:" + RoiTestDatabase.port(server);
			send("/roiwebui/login.do", "userName", "roi", "passWord", "roi");
			assertTrue(send("/roiwebui/edit.do?mask=D4wWikiMountPoint&folderId=" + myFiles.getId()).contains("name=\"folderId\""));
			send("/roiwebui/editSave.do", "mask", "D4wWikiMountPoint", "folderId", "" + myFiles.getId(), "attribute(name)", "Wiki", "attribute(description)", "");
			D4wWikiMountPointClientBean wiki = (D4wWikiMountPointClientBean) sc.findGlobalObjectByPath("/Home/roi/MyFiles/Wiki");
			Path image = Files.createTempDirectory("wiki").resolve("pic.gif");
			Files.copy(Path.of("src/main/webapp/roiwebui/images/folder.gif"), image);
			new InstallUtil().uploadFile(sc, image.toString(), "/Home/roi/MyFiles/Wiki/.media");
			GlobalObjectClientBean pic = sc.findGlobalObjectByPath("/Home/roi/MyFiles/Wiki/.media/pic.gif");
			String[] page = { "PageA", "Go to [[PageB]] and see {{pic.gif}}", "PageB", "Back to [[PageA]]" };
			for (int i = 0; i < page.length; i += 2) {
				send("/roiwebui/editSave.do", "mask", "D4wWikiFile", "folderId", "" + wiki.getId(), "attribute(wikiPath)", page[i], "attribute(content)", page[i + 1]);
			}
			D4wWikiFileClientBean pageA = (D4wWikiFileClientBean) sc.findGlobalObjectByPath("/Home/roi/MyFiles/Wiki/PageA.txt");
			String html = send("/roiwebui/wiki/" + wiki.getId() + "/PageA");
			assertTrue(html, html.contains("<a href=\"PageB\" class=\"wikilink\">PageB</a>") && html.contains("<img src=\"/roiwebui/files/" + pic.getId() + "/pic.gif\""));
			// opened from its link, the page has the title and style sheet of its settings
			assertTrue(html, html.contains("<title>Wiki4Web</title>") && html.contains("href=\"/roiwebui/d4wwiki_module/wiki.css\""));
			html = send("/roiwebui/wiki/" + wiki.getId() + "/PageB");
			assertTrue(html, html.contains("Back to <a href=\"PageA\" class=\"wikilink\">PageA</a>"));
			html = send("/roiwebui/wiki/" + wiki.getId() + "/PageB?print=true");
			assertTrue(html, html.contains("<title>Wiki</title>") && html.contains("<div class=\"wikiprint\">"));
			html = send("/roiwebui/d4wwiki_module/" + find("/d4wwiki_module/(wikiController.do[^\"]*)\"", send("/roiwebui/d4wwiki_module/openWiki.do?objectIds=" + pageA.getId())));
			assertTrue(html, html.contains("/roiwebui/wiki/" + wiki.getId() + "/PageA\"") && html.contains("mask=D4wWikiFile&objectIds=" + pageA.getId()));

			html = send("/roiwebui/edit.do?mask=D4wWikiFile&objectIds=" + pageA.getId());
			// the mask of an existing page posts no folderId (an empty one would not parse on saving)
			assertTrue(html, html.contains(">Go to [[PageB]] and see {{pic.gif}}</textarea>") && !html.contains("name=\"folderId\""));
			pageA.reload();
			assertTrue(pageA.isLocked());
			send("/roiwebui/editSave.do", "mask", "D4wWikiFile", "objectIds", "" + pageA.getId(), "attribute(content)", "Now see [[PageB]]");
			pageA.reload();
			assertFalse(pageA.isLocked());
			assertEquals("Now see [[PageB]]", new StringUtils().streamToString(pageA.getContentStream()));
			send("/roiwebui/edit.do?mask=D4wWikiFile&objectIds=" + pageA.getId());
			GenericCache sessions = GenericCache.getInstance(D4wWikiFileMainTabLoadAction.EDIT_SESSIONS);
			sessions.getCacheRemoveCallback().removeFromCacheCallback(pageA.getId(), sessions.get(pageA.getId()), true, false);
			pageA.reload();
			assertFalse(pageA.isLocked());

			html = send("/roiwebui/d4wwiki_module/wikiHistoryLoad.do?objectIds=" + pageA.getId());
			String versionId = find("wikiHistoryRestoreAction.do\\?ask=true&objectIds=(\\d+)", html);
			assertTrue(html, html.contains("PageA.txt_"));
			html = send("/roiwebui/d4wwiki_module/" + find("/d4wwiki_module/(diffWikiController.do[^\"]*)\"", send("/roiwebui/d4wwiki_module/diffWikiLoad.do?objectIds=" + pageA.getId())));
			html = send(find("src=\"(/roiwebui/wiki/[^\"]*diffWikiId=" + versionId + ")\"", html));
			assertTrue(html, html.contains("<ins class=\"diffadd\">Now</ins>") && html.contains("<del class=\"diffdel\">Go</del>"));
			assertTrue(send("/roiwebui/d4wwiki_module/wikiHistoryRestoreAction.do", "objectIds", versionId).contains("The version is restored."));
			assertTrue(send("/roiwebui/wiki/" + wiki.getId() + "/PageA").contains("Go to <a href=\"PageB\""));

			HttpResponse<String> missing = request("/roiwebui/wiki/" + wiki.getId() + "/Nothing");
			assertTrue(missing.uri().getPath(), missing.uri().getPath().equals("/roiwebui/d4wwiki_module/NoWikiFound.jsp") && missing.body().contains("no such wiki page"));
			http = HttpClient.newHttpClient();
			HttpResponse<String> guest = request("/roiwebui/wiki/" + wiki.getId() + "/PageA");
			assertEquals(401, guest.statusCode());
			assertTrue(guest.headers().firstValue("WWW-Authenticate").get().startsWith("Basic"));
		} finally {
			server.stop();
		}
	}
}
