package valdator.roiwebui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.Server;
import org.junit.Test;

import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarClientBeanDefinition;
import valdator.desk4web.projecttime.ejb.client.beans.D4wProjectTimeFolderClientBeanDefinition;
import valdator.desk4web.wiki.ejb.client.beans.D4wWikiMountPointClientBeanDefinition;
import valdator.desk4web.wiki.installation.InstallDesk4webWiki;
import valdator.roi.RoiTestDatabase;
import valdator.roi.ejb.client.beans.AccessControlEntryObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.AccessControlListObjectClientBean;
import valdator.roi.ejb.client.beans.FileObjectClientBean;
import valdator.roi.ejb.client.beans.FileObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.common.AccessLevel;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.DirectoryUserObjectSessionFacade;
import valdator.roiwebui.list.entrybeans.DefaultEntryBean;
import valdator.webcomponents.filelist.common.ListHeaderTitleBean;
import valdator.webcomponents.filelist.common.ListSortHelper;

/**
 * The folder tree opens and closes a node, the list of a folder shows its folders first and
 * its files sorted by name (both ways), with icons, the ACL mark class and (for the administrator)
 * the ACL's name; a file's link downloads its content, which a user who may read the file but not
 * get its content does not get; a calendar, a project time folder and a wiki mount point open their
 * module's page.
 */
public class BrowsePagesTest {

	private static SessionController sc;

	private static GlobalObjectClientBean create(GlobalObjectClientBeanDefinition def, String name, FolderObjectClientBean folder) throws Exception {
		def.setName(name);
		def.setAddToFolderOption(folder);
		return sc.createGlobalObject(def);
	}

	private static String get(HttpClient http, String url) throws Exception {
		return http.send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofString()).body();
	}

	private static HttpClient login(String base, String user) throws Exception {
		HttpClient http = HttpClient.newBuilder().cookieHandler(new CookieManager()).followRedirects(HttpClient.Redirect.NORMAL).build();
		http.send(HttpRequest.newBuilder(URI.create(base + "/roiwebui/login.do")).header("Content-Type", "application/x-www-form-urlencoded")
				.POST(HttpRequest.BodyPublishers.ofString("userName=" + user + "&passWord=" + user)).build(), HttpResponse.BodyHandlers.ofString());
		return http;
	}

	private static String find(String regex, String text) {
		Matcher m = Pattern.compile(regex).matcher(text);
		assertTrue(text, m.find());
		return m.group(1);
	}

	@Test
	public void treeListAndDownload() throws Exception {
		RoiTestDatabase.fresh("roi_test_browse");
		System.setProperty("valdator.roi.IndexPath", Files.createTempDirectory("roiindex").resolve("index").toString());
		sc = RoiTestDatabase.connectSystemUser();
		FolderObjectClientBean myFiles = (FolderObjectClientBean) sc.findGlobalObjectByPath("/Home/roi/MyFiles");
		FolderObjectClientBean projects = (FolderObjectClientBean) create(new FolderObjectClientBeanDefinition(sc), "Projects", myFiles);
		create(new FolderObjectClientBeanDefinition(sc), "Sub", projects);
		GlobalObjectClientBeanDefinition aclDef = new GlobalObjectClientBeanDefinition(sc, AccessControlListObjectClientBean.CLASS_NAME);
		aclDef.setName("ReadOnly");
		AccessControlListObjectClientBean acl = (AccessControlListObjectClientBean) sc.createGlobalObject(aclDef);
		FileObjectClientBeanDefinition def = new FileObjectClientBeanDefinition(sc);
		def.setAcl(acl);
		FileObjectClientBean b = (FileObjectClientBean) create(def, "b notes.txt", projects);
		FileObjectClientBean a = (FileObjectClientBean) create(new FileObjectClientBeanDefinition(sc), "a.txt", projects);
		a.setContent(new ByteArrayInputStream("hello".getBytes()));
		b.setContent(new ByteArrayInputStream("secret b".getBytes()));
		DirectoryUserObjectSessionFacade user = new DirectoryUserObjectSessionFacade(sc);
		user.setUserName("berta");
		user.setPassWord("berta");
		user.create();
		AccessControlEntryObjectClientBeanDefinition entry = new AccessControlEntryObjectClientBeanDefinition(sc);
		entry.setGrantee(sc.getUserByName("berta"));
		entry.setGranted(true);
		GlobalObjectClientBeanDefinition readOnly = new GlobalObjectClientBeanDefinition(sc, "PERMISSIONBUNDLEOBJECT");
		readOnly.setName("READ_ONLY");
		readOnly.setAttribute("PERMISSIONS", AttributeValue.newAttributeValueObject(Long.valueOf(AccessLevel.READ)));
		entry.addPermissionBundles(new GlobalObjectClientBean[] { sc.createGlobalObject(readOnly) });
		acl.grantOrRevokeAccess(entry);
		InstallDesk4webWiki.main(new String[] { "roi", "roi", "src/main/resources/valdator/desk4web/wiki" });

		Server server = RoiTestDatabase.startWebApp();
		try {
			String base = "http://127.0.0.1:" + RoiTestDatabase.port(server);
			HttpClient roi = login(base, "roi");
			String tree = get(roi, base + "/roiwebui/folderTree.do");
			assertTrue(tree, tree.contains(">Projects</a>") && tree.contains("btnPlus.gif") && !tree.contains(">Sub</a>"));
			String node = find("openCloseTree\\(escape\\('(\\d+)'\\)\\)", tree);
			tree = get(roi, base + "/roiwebui/folderTree.do?openNodeId=" + node);
			assertTrue(tree, tree.contains(">Sub</a>") && tree.contains("btnMinus.gif"));
			assertFalse(get(roi, base + "/roiwebui/folderTree.do?openNodeId=" + node).contains(">Sub</a>"));
			assertEquals(200, roi.send(HttpRequest.newBuilder(URI.create(base + "/roiwebui/imageservlet/btnPlus.gif")).build(),
					HttpResponse.BodyHandlers.ofByteArray()).statusCode());

			assertTrue(get(roi, base + "/roiwebui/myFiles.do").contains(">Projects</a>"));
			String list = get(roi, base + "/roiwebui/folderList.do?folderId=" + projects.getId());
			assertTrue(list, list.indexOf(">Sub</a>") < list.indexOf(">a.txt</a>") && list.indexOf(">a.txt</a>") < list.indexOf(">b notes.txt</a>"));
			assertTrue(list, list.contains("class=\"entry_acldelete") && list.contains("icons/small/folder_small.gif")
					&& list.contains("icons/small/document_small.gif") && list.contains("/roiwebui/files/" + b.getId() + "/b%20notes.txt"));
			list = get(roi, base + "/roiwebui/sortList.do?sortAttribute=name&windowId=" + find("windowId=(windowId_\\d+)", list));
			assertTrue(list, list.indexOf(">Sub</a>") < list.indexOf(">b notes.txt</a>") && list.indexOf(">b notes.txt</a>") < list.indexOf(">a.txt</a>"));
			assertEquals("hello", get(roi, base + "/roiwebui/files/" + a.getId() + "/a.txt"));
			assertTrue(list, list.contains("<td align=\"left\">Public</td>"));

			// objects of the modules open their module's page from the list and the tree
			D4wAppCalendarClientBeanDefinition team = new D4wAppCalendarClientBeanDefinition(sc);
			for (String[] value : new String[][] { { "DEFAULTDISPLAYSTARTTIME", "28800" }, { "DEFAULTDISPLAYENDTIME", "64800" }, { "DEFAULTDISPLAYTIMESTEP", "3600" } }) {
				team.setAttribute(value[0], AttributeValue.newAttributeValueObject(Integer.valueOf(value[1])));
			}
			GlobalObjectClientBean calendar = create(team, "Team", projects);
			GlobalObjectClientBean hours = create(new D4wProjectTimeFolderClientBeanDefinition(sc), "Hours", projects);
			GlobalObjectClientBean wiki = create(new D4wWikiMountPointClientBeanDefinition(sc), "Wiki", projects);
			list = get(roi, base + "/roiwebui/folderList.do?folderId=" + projects.getId());
			assertTrue(get(roi, base + find("href=\"(/roiwebui/appcalendar_module/calendarFramesetLoadAction.do\\?calendarId=" + calendar.getId() + ")\">Team<", list))
					.contains("calendarDisplayAction.do?objectIds=" + calendar.getId()));
			assertTrue(get(roi, base + find("href=\"(/roiwebui/d4wProjectTimeFolderListLoadAction.do\\?folderId=" + hours.getId() + ")\">Hours<", list))
					.contains(">Hours</a>"));
			assertTrue(list, list.contains("href=\"/roiwebui/d4wwiki_module/openWiki.do?objectIds=" + wiki.getId() + "\">Wiki<"));
			tree = get(roi, base + "/roiwebui/folderTree.do?openNodeId=" + node);
			assertTrue(tree, tree.contains("treeClickFromTree('/roiwebui/appcalendar_module/calendarFramesetLoadAction.do?calendarId=" + calendar.getId() + "'"));

			HttpResponse<String> refused = login(base, "berta").send(HttpRequest.newBuilder(URI.create(base + "/roiwebui/files/" + b.getId() + "/b.txt")).build(),
					HttpResponse.BodyHandlers.ofString());
			assertEquals(403, refused.statusCode());
			assertFalse(refused.body().contains("secret"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void sortPutsEntriesWithoutAValueFirst() throws Exception {
		ArrayList entries = new ArrayList();
		for (Date date : new Date[] { new Date(2000), null, new Date(1000) }) {
			DefaultEntryBean entry = new DefaultEntryBean(null);
			entry.setDate(date);
			entries.add(entry);
		}
		new ListSortHelper().performSort(entries, "date", ListHeaderTitleBean.SORT_DIRECTION_ASC);
		assertNull(((DefaultEntryBean) entries.get(0)).getDate());
		assertEquals(1000, ((DefaultEntryBean) entries.get(1)).getDate().getTime());
	}
}
