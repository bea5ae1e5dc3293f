package valdator.roiwebui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;

import org.eclipse.jetty.server.Server;
import org.junit.Test;

import valdator.roi.RoiTestDatabase;
import valdator.roi.ejb.client.beans.AccessControlEntryObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.FileObjectClientBean;
import valdator.roi.ejb.client.beans.FileObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.FileRelationObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.LinkObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.LinkRelationObjectClientBean;
import valdator.roi.ejb.client.beans.ObjectFileObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.ObjectStore;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.DirectoryUserObjectSessionFacade;
import valdator.roi.sessionfacade.beans.GlobalObjectSessionFacade;

/**
 * The view mask shows a link object's info and its extended attribute SUBJECT, and the
 * view mask of a file (which has the format of its extension); the edit
 * mask saves a new name and SUBJECT, its Files tab adds object files (a file as the object's copy),
 * keeps them when saved again and then removes them, and its
 * Links tab adds a link; a user who may only read the object gets the no-access page.
 */
public class MaskPagesTest {

	private HttpClient http;

	private String base;

	private String send(String path, String form) throws Exception {
		HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(base + path));
		if (form != null) {
			request.header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(form));
		}
		return http.send(request.build(), HttpResponse.BodyHandlers.ofString()).body();
	}

	private void login(String user, String password) throws Exception {
		http = HttpClient.newBuilder().cookieHandler(new CookieManager()).followRedirects(HttpClient.Redirect.NORMAL).build();
		send("/roiwebui/login.do", "userName=" + user + "&passWord=" + password);
	}

	private static String save(Long id, String... values) throws Exception {
		StringBuffer form = new StringBuffer("mask=ObjectEdit&objectIds=" + id);
		for (int i = 0; i < values.length; i += 2) {
			form.append("&").append(URLEncoder.encode("attribute(" + values[i] + ")", "UTF-8")).append("=").append(URLEncoder.encode(values[i + 1], "UTF-8"));
		}
		return form.toString();
	}

	private static GlobalObjectClientBean create(SessionController sc, SuperObjectClientBeanDefinition def, String... values) throws Exception {
		GlobalObjectSessionFacade facade = new GlobalObjectSessionFacade(sc);
		facade.setGlobalObjectClientBeanDefinition(def);
		facade.setAccessControlList(sc.getAclByName("Public"));
		facade.setDestinationFolder(sc.findGlobalObjectByPath("/Home/roi/MyFiles"));
		for (int i = 0; i < values.length; i += 2) {
			facade.setAttribute(values[i], values[i + 1]);
		}
		return facade.create();
	}

	@Test
	public void viewAndEditMasks() throws Exception {
		RoiTestDatabase.fresh("roi_test_masks");
		System.setProperty("valdator.roi.IndexPath", Files.createTempDirectory("roiindex").resolve("index").toString());
		SessionController sc = RoiTestDatabase.connectSystemUser();
		GlobalObjectClientBean object = create(sc, new LinkObjectClientBeanDefinition(sc), "NAME", "L1", "LINK", "http://a", "SUBJECT", "hello");
		GlobalObjectClientBean file = create(sc, new ObjectFileObjectClientBeanDefinition(sc), "NAME", "att.txt");
		GlobalObjectClientBean link = create(sc, new LinkObjectClientBeanDefinition(sc), "NAME", "other", "LINK", "http://b");
		FileObjectClientBean plain = (FileObjectClientBean) create(sc, new FileObjectClientBeanDefinition(sc), "NAME", "plain.txt");
		plain.setContent(new ByteArrayInputStream("plain text".getBytes()));
		DirectoryUserObjectSessionFacade user = new DirectoryUserObjectSessionFacade(sc);
		user.setUserName("berta");
		user.setPassWord("secret");
		user.create();
		AccessControlEntryObjectClientBeanDefinition entry = new AccessControlEntryObjectClientBeanDefinition(sc);
		entry.setGrantee(sc.getUserByName("berta"));
		entry.setGranted(true);
		entry.addPermissionBundles(new GlobalObjectClientBean[] {
				sc.getGlobalObjectById(ObjectStore.findByAttribute("PERMISSIONBUNDLEOBJECT", "NAME", "AG_PB_READ").get(0)) });
		sc.getAclByName("Public").grantOrRevokeAccess(entry);

		Server server = RoiTestDatabase.startWebApp();
		try {
			base = "http://127.0.0.1:" + RoiTestDatabase.port(server);
			login("roi", "roi");
			String page = send("/roiwebui/properties.do?objectIds=" + object.getId(), null);
			assertTrue(page, page.contains("<td class=\"name\">L1</td>") && page.contains("<th>SUBJECT:</th><td>hello</td>"));
			assertTrue(send("/roiwebui/properties.do?objectIds=", null).contains("No object is selected."));
			// a file gets its format by its extension: the one of the update, a new one, a renamed one
			assertTrue(send("/roiwebui/properties.do?objectIds=" + plain.getId(), null).contains("<td class=\"name\">plain.txt</td>"));
			FileObjectClientBean pdf = (FileObjectClientBean) create(sc, new FileObjectClientBeanDefinition(sc), "NAME", "a.PDF");
			assertEquals("application/pdf", pdf.getFormat().getMimeType());
			GlobalObjectClientBeanDefinition rename = (GlobalObjectClientBeanDefinition) pdf.getNewDefinition(sc);
			rename.setName("a.unknown");
			pdf.update(rename);
			assertEquals("unknown Format", ((FileObjectClientBean) sc.getGlobalObjectById(pdf.getId())).getFormat().getExtension());

			page = send("/roiwebui/edit.do?objectIds=" + object.getId(), null);
			assertTrue(page, page.contains("name=\"attribute(SUBJECT)\" value=\"hello\"") && page.contains("value=\"L1\""));
			assertTrue(send("/roiwebui/edit.do", null).contains("No object is selected."));
			page = send("/roiwebui/editSave.do", save(object.getId(), "name", "L2", "SUBJECT", "bye", "fileList", file.getId() + "$//$" + plain.getId(),
					"fileListNoAccess", "-1", "linkList", "" + link.getId()));
			assertTrue(page, page.contains("Saved."));
			object.reload();
			assertEquals("L2", object.getName());
			assertEquals("bye", object.getAttribute("SUBJECT").getString());
			assertEquals(2, object.getRightwardRelationObjects(FileRelationObjectClientBean.CLASS_NAME).length);
			assertEquals(link.getId(), object.getRightwardRelationObjects(LinkRelationObjectClientBean.CLASS_NAME)[0].getId());
			page = send("/roiwebui/edit.do?objectIds=" + object.getId(), null);
			assertTrue(page, page.contains(file.getId() + ": att.txt") && page.contains(": plain.txt") && page.contains(link.getId() + ": http://b"));
			// the files the tab shows stay when the mask is saved again
			java.util.regex.Matcher files = java.util.regex.Pattern.compile("name=\"attribute\\(fileList\\)\" value=\"([^\"]*)\"").matcher(page);
			assertTrue(page, files.find());
			send("/roiwebui/editSave.do", save(object.getId(), "fileList", files.group(1), "fileListNoAccess", "-1", "linkList", "" + link.getId()));
			assertEquals(2, object.getRightwardRelationObjects(FileRelationObjectClientBean.CLASS_NAME).length);
			page = send("/roiwebui/properties.do?objectIds=" + object.getId(), null);
			assertTrue(page, page.contains("<td>att.txt</td>") && page.contains("<td>other</td>"));

			send("/roiwebui/editSave.do", save(object.getId(), "fileList", "-1", "fileListNoAccess", "-1", "linkList", "" + link.getId()));
			assertEquals(0, object.getRightwardRelationObjects(FileRelationObjectClientBean.CLASS_NAME).length);
			assertEquals(1, object.getRightwardRelationObjects(LinkRelationObjectClientBean.CLASS_NAME).length);

			login("berta", "secret");
			page = send("/roiwebui/edit.do?objectIds=" + object.getId(), null);
			assertTrue(page, page.contains("You may not edit this object."));
		} finally {
			server.stop();
		}
	}
}
