package valdator.roiwebui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import valdator.roi.RoiTestDatabase;
import valdator.roi.ejb.client.beans.DirectoryGroupObjectClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.RoiFileSystem;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.DirectoryGroupObjectSessionFacade;
import valdator.roi.sessionfacade.beans.DirectoryUserObjectSessionFacade;

/**
 * Over HTTP: copy, cut, paste into a folder (through the Paste link of the list's menu), paste
 * as link and paste into a group (with the refused cycle), the copy button of a message box; the file and user name checks.
 */
public class ClipboardPagesTest {

	private static SessionController sc;

	private static Server server;

	private static HttpClient http;

	private static String base;

	@BeforeClass
	public static void start() throws Exception {
		RoiTestDatabase.fresh("roi_test_clipboard");
		System.setProperty("valdator.roi.IndexPath", Files.createTempDirectory("roiindex").resolve("index").toString());
		sc = RoiTestDatabase.connectSystemUser();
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

	/** the link (group 1 of the pattern, &amp;amp; unescaped) in the page */
	private static String link(String page, String pattern) {
		Matcher link = Pattern.compile(pattern).matcher(page);
		assertTrue(pattern + " in " + page, link.find());
		return link.group(1).replace("&amp;", "&");
	}

	private static FolderObjectClientBean folder(String path) throws Exception {
		return new RoiFileSystem(sc).createFullpath(path);
	}

	private static GlobalObjectClientBean item(FolderObjectClientBean folder, String name) throws Exception {
		return ((FolderObjectClientBean) sc.getGlobalObjectById(folder.getId())).getItem(name);
	}

	private static DirectoryGroupObjectClientBean group(String name, GlobalObjectClientBean member) throws Exception {
		DirectoryGroupObjectSessionFacade facade = new DirectoryGroupObjectSessionFacade(sc);
		facade.setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE, name);
		facade.setAddMembers(new String[] { member.getId().toString() });
		return (DirectoryGroupObjectClientBean) facade.create();
	}

	@Test
	public void copyCutPasteAndPasteIntoGroup() throws Exception {
		FolderObjectClientBean a = folder("/clip/a"), b = folder("/clip/b"), c = folder("/clip/c"), d = folder("/clip/d");
		Long doc = folder("/clip/a/doc").getId();

		assertTrue(post("paste.do", "folderId=" + b.getId()).contains("The clipboard is empty."));
		assertTrue(post("clipBoardCopy.do", "objectIds=" + doc + "&folderId=" + a.getId()).contains("The clipboard action is done."));
		// the Paste link of the menu of b's list
		String menu = post(link(post("folderList.do", "folderId=" + b.getId()), "<a class=\"menu\" href=\"/roiwebui/([^\"]*)\""), "");
		post(link(menu, "href=\"/roiwebui/(paste.do\\?windowId=[^\"]*&amp;folderId=" + b.getId() + ")\""), "");
		assertNotEquals(doc, item(b, "doc").getId());
		post("pasteWithLinks.do", "folderId=" + d.getId());
		assertEquals(doc, item(d, "doc").getId());
		assertEquals(doc, item(a, "doc").getId());

		post("clipBoardCut.do", "objectIds=" + doc + "&folderId=" + a.getId());
		post("paste.do", "folderId=" + c.getId());
		assertEquals(doc, item(c, "doc").getId());
		assertEquals(null, item(a, "doc"));

		DirectoryUserObjectSessionFacade user = new DirectoryUserObjectSessionFacade(sc);
		user.setUserName("carla");
		user.setPassWord("secret");
		GlobalObjectClientBean carla = user.create();
		DirectoryGroupObjectClientBean inner = group("inner", carla);
		DirectoryGroupObjectClientBean outer = group("outer", inner);
		DirectoryGroupObjectClientBean team = group("team", inner);
		post("clipBoardCopy.do", "objectIds=" + team.getId() + "&folderId=" + a.getId());
		post("pasteIntoGroup.do", "folderId=" + outer.getId());
		assertTrue(((DirectoryGroupObjectClientBean) sc.getGlobalObjectById(outer.getId())).isDirectMember(team));
		post("clipBoardCopy.do", "objectIds=" + outer.getId() + "," + carla.getId() + "&folderId=" + a.getId());
		String page = post("pasteIntoGroup.do", "folderId=" + inner.getId());
		assertTrue(page, page.contains("a group would then contain itself") && page.contains("<li>outer</li>"));
		assertFalse(((DirectoryGroupObjectClientBean) sc.getGlobalObjectById(inner.getId())).isDirectMember(outer));
	}

	/** the copy button of the project time export's message box copies the CSV file */
	@Test
	public void exportBoxCopiesTheCsvFile() throws Exception {
		FolderObjectClientBean folder = folder("/export");
		post("projectTimeFolderEditSave.do", "mask=D4wProjectTimeFolder&folderId=" + folder.getId() + "&attribute(name)=Hours&attribute(dataType:name)=String");
		String box = post("d4wProjectTimeExport.do", "folderId=" + item(folder, "Hours").getId()
				+ "&fromDate=&toDate=&status=&projectName=&workClassification=&workman=&workmanCompany=&customerName=&payScale=&workSkill=&toStatus=");
		assertTrue(box, box.contains("function executeWithParam(") && box.contains("function executeAbort(")
				&& box.contains("\"parameter.clipboard.CopyFromHtmlList\": \"clipBoardCopy.do\"") && box.contains("href=\"JavaScript:executeAbort();\""));
		String copy = link(box, "executeWithParam\\('parameter.clipboard.CopyFromHtmlList','&p=(objectIds\\|\\|\\d+&p=folderId\\|\\|\\d+)'\\);");
		assertTrue(post("clipBoardCopy.do", copy.replace("||", "=").replace("&p=", "&")).contains("The clipboard action is done."));
		post("paste.do", "folderId=" + folder.getId());
		assertTrue(item(folder, box.replaceFirst("(?s).*>(Export_ProjectTime_CSVFile_\\d+\\.csv)<.*", "$1")) != null);
	}

	@Test
	public void fileAndUserNameChecks() throws Exception {
		FolderObjectClientBean folder = folder("/check");
		folder("/check/Report");
		assertTrue(post("checkFileExistance.do", "name=report&folderId=" + folder.getId()).contains("exists=true"));
		assertTrue(post("checkFileExistance.do", "name=other&folderId=" + folder.getId()).contains("exists=false"));
		String page = post("checkUserExistance.do", "userName=ROI&newPassWord=x&mailAddress=&aliases=&folderId=" + folder.getId());
		assertTrue(page, page.contains("nameExists=true"));
	}
}
