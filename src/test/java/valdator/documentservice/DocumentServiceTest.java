package valdator.documentservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.jetty.server.Server;
import org.junit.Test;

import valdator.agceptit.metadb.client.common.MetaDb;
import valdator.documentservice.client.common.DocumentServiceWSUtils;
import valdator.documentservice.server.autoupdate.*;
import valdator.roi.RoiTestDatabase;
import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.SessionController;

/**
 * The document services the documentservice updates register, called with DocumentServiceWSUtils over
 * SOAP through the router with the shipped soap.xml (descriptors from MetaDb) in Jetty on loopback.
 */
public class DocumentServiceTest {

	private static File dir;

	private static File file(String name, String content) throws Exception {
		File f = new File(dir, name);
		Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	private static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	/** an OpenDocument text with one paragraph */
	private static File odt(String name, String paragraph) throws Exception {
		File f = new File(dir, name);
		try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(f))) {
			zos.putNextEntry(new ZipEntry("content.xml"));
			zos.write(("<office:document-content xmlns:office=\"urn:oasis:names:tc:opendocument:xmlns:office:1.0\" xmlns:text=\"urn:oasis:names:tc:opendocument:xmlns:text:1.0\">"
					+ "<office:body><office:text><text:p>" + paragraph + "</text:p></office:text></office:body></office:document-content>").getBytes(StandardCharsets.UTF_8));
			zos.putNextEntry(new ZipEntry("META-INF/manifest.xml"));
			zos.write(("<manifest:manifest xmlns:manifest=\"urn:oasis:names:tc:opendocument:xmlns:manifest:1.0\"><manifest:file-entry manifest:full-path=\"/\""
					+ " manifest:media-type=\"application/vnd.oasis.opendocument.text\"/></manifest:manifest>").getBytes(StandardCharsets.UTF_8));
		}
		return f;
	}

	/**
	 * after the login, HTML becomes text, an OpenDocument text a PDF (LibreOffice) and that PDF
	 * text again; a registered service is available, an unknown one is not
	 */
	@Test
	public void documentsAreConvertedOverSoap() throws Throwable {
		RoiTestDatabase.fresh("roi_test_docsvc");
		System.setProperty("valdator.roi.IndexPath", Files.createTempDirectory("roiindex").resolve("index").toString());
		SessionController sc = RoiTestDatabase.connectSystemUser();
		for (UpdateApplicationModuleInterface update : new UpdateApplicationModuleInterface[] { new UpdateApplicationDocumentServiceVersion_NewVersion(),
				new UpdateApplicationDocumentServiceVersion_1_0_0(), new UpdateApplicationDocumentServiceVersion_1_0_1(), new UpdateApplicationDocumentServiceVersion_1_0_2(),
				new UpdateApplicationDocumentServiceVersion_1_0_3(), new UpdateApplicationDocumentServiceVersion_1_0_4() }) {
			update.runUpdate(sc, new RoiProperties().getDeployPath());
		}
		Server server = RoiTestDatabase.startRouter();
		try {
			dir = Files.createTempDirectory("docsvc").toFile();
			DocumentServiceWSUtils ws = new DocumentServiceWSUtils(null, null, null, "http://127.0.0.1:" + RoiTestDatabase.port(server));
			MetaDb metaDb = sc.getMetaDbInstance();
			File text = new File(dir, "out.txt");
			ws.convertFile(metaDb, ws.getDefaultServer(), "convertHTML2TXT",
					file("page.html", "<html><head><title>T</title><script>x=1;</script></head><body><p>K&auml;se &amp; <b>Brot</b></p><div>Zeile 2</div></body></html>"), text);
			assertEquals("K\u00e4se & Brot\nZeile 2\n", read(text));

			File pdf = new File(dir, "out.pdf");
			ws.convertFile(metaDb, ws.getDefaultServer(), "convertODT2PDF", odt("letter.odt", "Hello from LibreOffice"), pdf);
			assertTrue(read(pdf).startsWith("%PDF"));
			ws.convertFile(metaDb, ws.getDefaultServer(), "convertPDF2TXT", pdf, text);
			assertTrue(read(text).contains("Hello from LibreOffice"));

			assertTrue(ws.checkServiceAvailable(metaDb, ws.getDefaultServer(), "convertDOC2PDF"));
			assertFalse(ws.checkServiceAvailable(metaDb, ws.getDefaultServer(), "convertXYZ2PDF"));
		} finally {
			server.stop();
		}
	}
}
