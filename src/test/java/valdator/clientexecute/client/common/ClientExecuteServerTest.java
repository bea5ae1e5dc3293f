package valdator.clientexecute.client.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.jetty.server.Server;
import org.junit.Test;

import valdator.ngos.dynawebservices.server.installation.InstallNgOsWebservicesServer;
import valdator.roi.RoiTestDatabase;
import valdator.roi.sessionfacade.beans.CustomAclObjectSessionFacade;
import valdator.roi.sessionfacade.beans.DirectoryUserObjectSessionFacade;
import valdator.roi.ejb.client.beans.AccessControlListObjectClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.DirectoryUserObjectClientBean;
import valdator.roi.ejb.client.beans.AccessControlEntryObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.common.EventAssistanceBean;
import valdator.roi.ejb.common.ObjectStore;
import valdator.roi.ejb.common.SessionController;

/**
 * ClientExecuteServer started as `java` (port 9988, the port PostLogin calls) against the
 * server in Jetty; PostLogin with arguments logs in with a wrong and a good password; the actions
 * answered on the helper's socket; system:shutdown ends the helper.
 */
public class ClientExecuteServerTest {

	/** the whole answer of the helper to "GET /target" */
	private static String ask(String target) throws Exception {
		try (Socket socket = new Socket("localhost", 9988)) {
			OutputStream os = socket.getOutputStream();
			os.write(("GET /" + target + " HTTP/1.1\r\nHost: localhost\r\n\r\n").getBytes(StandardCharsets.UTF_8));
			os.flush();
			return new String(socket.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** the page of the web application at the URL */
	private static String page(String url) throws Exception {
		try (java.io.InputStream in = new java.net.URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void helperAnswersOnItsPort() throws Exception {
		System.setProperty("valdator.roi.IndexPath", Files.createTempDirectory("roiindex").resolve("index").toString());
		RoiTestDatabase.fresh("roi_test_clientexecute");
		SessionController sc = RoiTestDatabase.connectSystemUser();
		new InstallNgOsWebservicesServer(new String[] { "roi", "roi", "src/main/resources/valdator/ngos/dynawebservices/server" });
		DirectoryUserObjectSessionFacade user = new DirectoryUserObjectSessionFacade(sc);
		user.setUserName("alice");
		user.setPassWord("se+cr&t");
		user.check(null);
		DirectoryUserObjectClientBean alice = (DirectoryUserObjectClientBean) user.create();
		// an ACL that lets alice read a parameter access identifier (ClientExecute of the updates is "Public")
		// and, as her only unread event assistance entry, the note
		CustomAclObjectSessionFacade aclFacade = new CustomAclObjectSessionFacade(sc);
		aclFacade.setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE, "Team");
		AccessControlListObjectClientBean acl = (AccessControlListObjectClientBean) aclFacade.create();
		AccessControlEntryObjectClientBeanDefinition entry = new AccessControlEntryObjectClientBeanDefinition(sc);
		entry.setGrantee(alice);
		entry.setGranted(true);
		GlobalObjectClientBean[] read = { sc.getGlobalObjectById(ObjectStore.findByAttribute("PERMISSIONBUNDLEOBJECT", "NAME", "AG_PB_READ").get(0)) };
		entry.addPermissionBundles(read);
		acl.grantOrRevokeAccess(entry);
		GlobalObjectClientBeanDefinition identifier = new GlobalObjectClientBeanDefinition(sc, "PARAMETERACCESSIDENTIFIER");
		identifier.setName("TeamTool");
		identifier.setAcl(acl);
		identifier.setAddToFolderOption((FolderObjectClientBean) sc.findGlobalObjectByPath("/Home/roi/MyFiles"));
		sc.createGlobalObject(identifier);
		SessionController asAlice = RoiTestDatabase.connect("alice", "se+cr&t");
		for (EventAssistanceBean ea : asAlice.getEventAssistanceEntries()) {
			asAlice.setEventAssistanceEntryRead(ea.getId());
		}
		GlobalObjectClientBeanDefinition def = new GlobalObjectClientBeanDefinition(sc);
		def.setName("note");
		def.setAcl(acl);
		def.setAddToFolderOption((FolderObjectClientBean) sc.findGlobalObjectByPath("/Home/roi/MyFiles"));
		sc.createGlobalObject(def);

		Server server = RoiTestDatabase.startWebApp();
		Desktop desktop = new Desktop();
		File appData = Files.createTempDirectory("clientexecute").toFile();
		File log = new File(appData, "helper.log");
		Process helper = desktop.java(log, Arrays.asList("-Dvaldator.clientexecute.AppData=" + appData), ClientExecuteServer.class.getName(), "tester");
		try {
			String url = "http://127.0.0.1:" + RoiTestDatabase.port(server);
			assertTrue(Desktop.await(new File(appData, "client.started"), ""));
			assertTrue(log.toString(), Desktop.await(log, "Running in Master-Mode"));

			Process wrong = desktop.java(new File(appData, "wrong.log"), Arrays.asList(), PostLogin.class.getName(), "alice", "wrong", url);
			assertTrue(Desktop.await(log, "WriteAnswer"));
			wrong.destroy();
			assertTrue(ask("getSessionId").endsWith("\r\n\r\nwsSessionId=\n"));
			Process good = desktop.java(new File(appData, "good.log"), Arrays.asList(), PostLogin.class.getName(), "alice", "se+cr&t", url);
			assertTrue(Desktop.await(new File(appData, "good.log"), "response: \"connected=true"));
			good.destroy();
			assertTrue(ask("getSessionId").matches("(?s)HTTP/1.1 200 OK.*\r\n\r\nwsSessionId=\\S+\n"));
			assertTrue(ask("postLogin?p=userName||alice&p=passWord||wrong&p=server||" + url).endsWith("\r\n\r\nconnected=false\n"));

			String texts = ask("system:getText?p=textKeys[]||valdator.agceptit.metadb.remote.exception.AuthentificationFailed&p=textKeys[]||valdator.test.NoText");
			assertTrue(texts, texts.contains("texts[]=Anmeldung fehlgeschlagen: Benutzername oder Passwort falsch.\ntexts[]=valdator.test.NoText\n"));
			String identifiers = ask("system:hasParameterAccessIdentifiers?p=identifiers||TeamTool,ClientExecute,NoSuchIdentifier");
			assertTrue(identifiers, identifiers.contains("hasIdentifiers=true,true,false\n"));
			String ea = ask("ea:hasEAMessages");
			assertTrue(ea, ea.contains("hasNewEAMessages=true\n") && ea.contains("lastItemObjectText=note\n") && ea.contains("actionText=create\n"));
			assertTrue(ask("ea:setEARead").contains("status=ok\n"));
			assertTrue(ask("ea:hasEAMessages").contains("hasNewEAMessages=false\n"));
			assertEquals("", ask("system:noSuchAction"));
			// the tray icon menu (alice may read the menus, "Public"): the helper's own actions; the quick searches with their texts
			AccessControlEntryObjectClientBeanDefinition reader = new AccessControlEntryObjectClientBeanDefinition(sc);
			reader.setGrantee(alice);
			reader.setGranted(true);
			reader.addPermissionBundles(read);
			sc.getAclByName("Public").grantOrRevokeAccess(reader);
			String menu = ask("getPortalMenu");
			assertTrue(menu, menu.matches("(?s).*<Name>system:manualReconnect</Name>\n\\s*<Translation>Neu anmelden</Translation>.*"
					+ "<Name>system:disconnect</Name>.*<Name>system:shutdown</Name>\n\\s*<Translation>Beenden</Translation>\n.*<ParameterIdentifier>null</ParameterIdentifier>\n  </MenuEntry>.*"));
			String searches = ask("getQuickSearch");
			assertTrue(searches, searches.contains("<Name>Objects</Name>\n    <Translation>Objekte</Translation>\n    <SearchOption>objectSearch.do</SearchOption>")
					&& !searches.contains("valdator."));

			File odt = new File(appData, "letter.odt");
			try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(odt))) {
				zos.putNextEntry(new ZipEntry("content.xml"));
				zos.write(("<office:document-content xmlns:office=\"urn:oasis:names:tc:opendocument:xmlns:office:1.0\" xmlns:text=\"urn:oasis:names:tc:opendocument:xmlns:text:1.0\">"
						+ "<office:body><office:text><text:p>Hello</text:p></office:text></office:body></office:document-content>").getBytes(StandardCharsets.UTF_8));
				zos.putNextEntry(new ZipEntry("META-INF/manifest.xml"));
				zos.write(("<manifest:manifest xmlns:manifest=\"urn:oasis:names:tc:opendocument:xmlns:manifest:1.0\"><manifest:file-entry manifest:full-path=\"/\""
						+ " manifest:media-type=\"application/vnd.oasis.opendocument.text\"/></manifest:manifest>").getBytes(StandardCharsets.UTF_8));
			}
			String pdf = ask("pdf:openAsPDF?p=inputFile||" + odt);
			assertTrue(pdf, pdf.startsWith("HTTP/1.1 302") && pdf.contains("Location: " + url + "/roiwebui/roiwebui_module/SSOClose.jsp"));
			File[] converted = new File(appData, "tmpPDF").listFiles();
			assertTrue(new String(Files.readAllBytes(converted[0].toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
			// the pages the browser is sent to: the closing window, and the message of a file that cannot be converted
			String close = page(pdf.replaceFirst("(?s).*Location: (\\S+).*", "$1"));
			assertTrue(close, close.contains("window.close()"));
			File odd = new File(appData, "letter.xyz");
			Files.write(odd.toPath(), new byte[] { 1 });
			String error = ask("pdf:openAsPDF?p=inputFile||" + odd);
			assertTrue(error, error.contains("Location: " + url + "/roiwebui/roiwebui_module/ssoMessageAction.do?message="));
			String message = page(error.replaceFirst("(?s).*Location: (\\S+).*", "$1"));
			assertTrue(message, message.contains("PDF") && !message.contains("valdator."));

			assertTrue(ask("system:shutdown").contains("status=ok\n"));
			assertTrue(helper.waitFor(20, TimeUnit.SECONDS));
		} finally {
			helper.destroy();
			desktop.stop();
			server.stop();
		}
	}
}
