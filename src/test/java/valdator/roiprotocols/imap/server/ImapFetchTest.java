package valdator.roiprotocols.imap.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import valdator.roi.RoiTestDatabase;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.client.beans.FileObjectClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.MailObjectClientBean;
import valdator.roi.ejb.client.beans.RelationObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.RoiFileSystem;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.SessionController;
import valdator.roiprotocols.autoupdate.imap.UpdateApplicationIMAPVersion_1_0_1;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

public class ImapFetchTest {

	private static final String MAIL = "From: =?UTF-8?Q?J=C3=BCrgen?= <juergen@example.org>\r\nTo: roi@example.org\r\n"
			+ "Subject: =?UTF-8?Q?Gr=C3=BC=C3=9Fe?=\r\nDate: Tue, 1 Apr 2025 10:00:00 +0200\r\nMIME-Version: 1.0\r\n"
			+ "Content-Type: multipart/mixed; boundary=b\r\n\r\n--b\r\nContent-Type: text/plain\r\n\r\nHallo\r\n--b\r\n"
			+ "Content-Type: application/pdf\r\nContent-Disposition: attachment; filename=a.pdf\r\n\r\n%PDF\r\n--b--\r\n";

	private static SessionController sc;

	private static GlobalObjectClientBean object(String className, String name, FolderObjectClientBean folder, String attribute,
			Object value) throws Exception {
		GlobalObjectClientBeanDefinition def = new GlobalObjectClientBeanDefinition(sc, className);
		def.setName(name);
		def.setAttribute(attribute, AttributeValue.newAttributeValueObject(value));
		def.setAddToFolderOption(folder);
		return sc.createGlobalObject(def);
	}

	private static FileObjectClientBean file(String className, String name, FolderObjectClientBean folder, String attribute,
			Object value, String content) throws Exception {
		FileObjectClientBean file = (FileObjectClientBean) object(className, name, folder, attribute, value);
		file.setContent(new ByteArrayInputStream(content.getBytes("ISO-8859-1")));
		return file;
	}

	@Test
	public void fetchAnswersWhatTheStoredMailHolds() throws Throwable {
		RoiTestDatabase.fresh("roi_test_imap");
		System.setProperty("valdator.roi.IndexPath", Files.createTempDirectory("roiindex").resolve("index").toString());
		sc = RoiTestDatabase.connectSystemUser();
		new UpdateApplicationIMAPVersion_1_0_1().runUpdate(sc, new RoiProperties().getDeployPath());
		int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		Path settings = Files.createTempFile("imap", ".xml");
		Files.writeString(settings, "<Document><MetaDb key=\"" + ImapStandInListener.SETTINGS + "Port\" value=\"" + port + "\"/></Document>");
		new InstallUtil().parseDocument(sc, "/dummyFolder", "", settings.toString());

		FolderObjectClientBean inbox = new RoiFileSystem(sc).createFullpath("/Home/roi/MyFiles/Inbox");
		MailObjectClientBean mail = (MailObjectClientBean) file("MAILOBJECT", "mail", inbox, "FLAGS", Integer.valueOf(3), MAIL);
		GlobalObjectClientBean text = object("FORMATOBJECT", "text", null, "MIMETYPE", "text/plain");
		GlobalObjectClientBean pdf = object("FORMATOBJECT", "pdf", null, "MIMETYPE", "application/pdf");
		mail.addRelationship(file("MAILDOCUMENTOBJECT", "a.pdf", null, "FORMAT", pdf, "%PDF"),
				new RelationObjectClientBeanDefinition(sc, "ATTACHMENTSRELATIONOBJECT"));
		mail.addRelationship(file("MAILDOCUMENTOBJECT", "body", null, "FORMAT", text, "Hallo"),
				new RelationObjectClientBeanDefinition(sc, "FILERELATIONOBJECT"));

		ImapStandInListener listener = ImapStandInListener.listen();
		try (Socket socket = new Socket("127.0.0.1", port)) {
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "ISO-8859-1"));
			Writer out = new OutputStreamWriter(socket.getOutputStream(), "ISO-8859-1");
			in.readLine();
			out.write("a1 LOGIN roi roi\r\na2 SELECT \"/Home/roi/MyFiles/Inbox\"\r\n"
					+ "a3 FETCH 1 (ENVELOPE BODYSTRUCTURE BODY[HEADER.FIELDS (SUBJECT)] RFC822.SIZE FLAGS)\r\n");
			out.flush();
			StringBuilder answer = new StringBuilder();
			for (String line = in.readLine(); !line.startsWith("a3 "); line = in.readLine()) {
				answer.append(line).append("\r\n");
			}
			assertTrue(answer.toString(), answer.toString().contains("* 1 EXISTS"));
			assertEquals("* 1 FETCH (ENVELOPE (\"Tue, 1 Apr 2025 10:00:00 +0200\" \"=?ISO-8859-1?Q?Gr=FC=DFe?=\""
					+ " ((\"=?ISO-8859-1?Q?J=FCrgen?=\" NIL \"juergen\" \"example.org\"))".repeat(3)
					+ " ((NIL NIL \"roi\" \"example.org\")) NIL NIL NIL NIL)"
					+ " BODYSTRUCTURE ((\"TEXT\" \"PLAIN\" (\"CHARSET\" \"ISO-8859-1\") NIL NIL \"8BIT\" 5 1))"
					+ " BODY[HEADER.FIELDS (SUBJECT)] {39}\r\nSUBJECT: =?ISO-8859-1?Q?Gr=FC=DFe?=\r\n\r\n"
					+ " RFC822.SIZE " + MAIL.length() + " FLAGS (\\Seen \\Answered) UID " + mail.getId() + ")\r\n",
					answer.substring(answer.indexOf("* 1 FETCH")));
			assertEquals(MAIL.length(), mail.getContentSize());

			out.write("a4 FETCH 1 ALL\r\n");
			out.flush();
			String all = in.readLine();
			assertTrue(all, all.matches("\\* 1 FETCH \\(FLAGS \\(\\\\Seen \\\\Answered\\) INTERNALDATE \"\\d\\d-[A-Z][a-z]{2}-\\d{4} [0-9:]{8} [+-]\\d{4}\" RFC822.SIZE "
					+ MAIL.length() + " ENVELOPE \\(\"Tue, 1 Apr 2025 .* UID " + mail.getId() + "\\)"));
			assertTrue(in.readLine().startsWith("a4 OK"));
		} finally {
			listener.close();
		}
	}
}
