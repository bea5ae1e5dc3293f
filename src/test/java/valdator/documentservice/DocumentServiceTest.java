package valdator.documentservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

import valdator.documentservice.server.autoupdate.*;
import valdator.documentservice.server.common.DocumentServiceEngine;
import valdator.roi.RoiTestDatabase;
import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.SessionController;

/**
 * The document services the 024 updates register, called through the engine.
 */
public class DocumentServiceTest {

	private static File dir;

	private static Hashtable call(String service, String key, String value) throws Exception {
		Hashtable params = new Hashtable();
		params.put(key, value);
		return new DocumentServiceEngine().callDocumentService(service, params);
	}

	private static String text(Hashtable result) throws Exception {
		return new String(Files.readAllBytes(new File((String) result.get("outputFile")).toPath()), StandardCharsets.UTF_8);
	}

	private static File file(String name, String content) throws Exception {
		File f = new File(dir, name);
		Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return f;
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
	 * HTML to text, an OpenDocument text to PDF with LibreOffice and that PDF back to text; a
	 * registered service is available, an unknown one is not
	 */
	@Test
	public void documentsAreConvertedByTheRegisteredServices() throws Throwable {
		RoiTestDatabase.fresh("roi_test_docsvc");
		SessionController sc = RoiTestDatabase.connectSystemUser();
		for (UpdateApplicationModuleInterface update : new UpdateApplicationModuleInterface[] { new UpdateApplicationDocumentServiceVersion_NewVersion(),
				new UpdateApplicationDocumentServiceVersion_1_0_0(), new UpdateApplicationDocumentServiceVersion_1_0_1(), new UpdateApplicationDocumentServiceVersion_1_0_2(),
				new UpdateApplicationDocumentServiceVersion_1_0_3(), new UpdateApplicationDocumentServiceVersion_1_0_4() }) {
			update.runUpdate(sc, new RoiProperties().getDeployPath());
		}
		dir = Files.createTempDirectory("docsvc").toFile();

		File html = file("page", "<html><head><title>T</title><script>x=1;</script></head><body><p>K&auml;se &amp; <b>Brot</b></p><div>Zeile 2</div></body></html>");
		assertEquals("K\u00e4se & Brot\nZeile 2\n", text(call("convertHTML2TXT", "inputFile", html.getAbsolutePath())));

		Hashtable pdf = call("convertODT2PDF", "inputFile", odt("letter", "Hello from LibreOffice").getAbsolutePath());
		assertTrue(text(pdf).startsWith("%PDF"));
		assertTrue(text(call("convertPDF2TXT", "inputFile", (String) pdf.get("outputFile"))).contains("Hello from LibreOffice"));

		assertEquals("true", call("convertDOC2PDF", "checkServiceAvailable", "true").get("ServiceIsAvailable"));
		assertEquals("true", call("convertXYZ2PDF", "checkServiceAvailable", "true").get("ServiceIsNotAvailable"));
	}
}
