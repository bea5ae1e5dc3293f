package valdator.agceptit.dynawebservices.server.soap.servlets;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The router servlet in Jetty at /dynawebservices/call, with a service deployed for the test.
 */
public class CustomRPCRouterServletTest {

	/** the service the test deploys */
	public static class JoinService {
		public String join(String[] first, String[] second) {
			return String.join("|", first) + "/" + String.join("|", second);
		}
	}

	private static Server server;

	private static int port;

	@BeforeClass
	public static void startJetty() throws Exception {
		File dir = Files.createTempDirectory("soap").toFile();
		File services = new File(dir, "DeployedServices.xml");
		Files.write(services.toPath(), ("<deployedServices><isd:service xmlns:isd=\"http://xml.apache.org/xml-soap/deployment\""
				+ " id=\"urn:PreFilterTest\"><isd:provider type=\"java\" scope=\"Application\" methods=\"join\">"
				+ "<isd:java class=\"" + JoinService.class.getName() + "\"/></isd:provider></isd:service></deployedServices>").getBytes());
		File config = new File(dir, "soap.xml");
		Files.write(config.toPath(), ("<soapServer><configManager value=\"org.apache.soap.server.XMLConfigManager\">"
				+ "<option name=\"filename\" value=\"" + services.getAbsolutePath() + "\"/></configManager></soapServer>").getBytes());
		server = new Server(0);
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		context.setResourceBase(dir.getAbsolutePath());
		ServletHolder holder = context.addServlet(CustomRPCRouterServlet.class, "/dynawebservices/call");
		holder.setInitParameter("ConfigFile", config.getAbsolutePath());
		server.setHandler(context);
		server.start();
		port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	@AfterClass
	public static void stopJetty() throws Exception {
		server.stop();
	}

	private static String post(String body) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL("http://localhost:" + port + "/dynawebservices/call").openConnection();
		con.setDoOutput(true);
		con.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		con.setRequestProperty("SOAPAction", "\"\"");
		try (OutputStream os = con.getOutputStream()) {
			os.write(body.getBytes(StandardCharsets.UTF_8));
		}
		InputStream is = con.getResponseCode() == 200 ? con.getInputStream() : con.getErrorStream();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		is.transferTo(bos);
		return bos.toString("UTF-8");
	}

	@Test
	public void arrayTypesAreRewrittenAndTheBodyHandedOnWhole() throws Exception {
		String response = post("<?xml version='1.0' encoding='UTF-8'?>\n"
				+ "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\""
				+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\""
				+ " xmlns:SOAP-ENC=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:soapenc=\"http://schemas.xmlsoap.org/soap/encoding/\">"
				+ "<SOAP-ENV:Body><ns1:join xmlns:ns1=\"urn:PreFilterTest\" SOAP-ENV:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">"
				+ "<first SOAP-ENC:arrayType=\"xsd:string[2]\" xsi:type=\"ns1:StringArray\">"
				+ "<item xsi:type=\"xsd:string\">Gr\u00fc\u00dfe</item><item xsi:type=\"xsd:string\">\u20ac 5</item></first>"
				+ "<soapenc:Array soapenc:arrayType=\"xsd:string[1]\"><item xsi:type=\"xsd:string\">\u00e9t\u00e9</item></soapenc:Array>"
				+ "</ns1:join></SOAP-ENV:Body></SOAP-ENV:Envelope>");
		assertTrue(response, response.contains(">Gr\u00fc\u00dfe|\u20ac 5/\u00e9t\u00e9</return>"));
	}
}
