package valdator.webcomponents.servlets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Both proxy servlets, mapped as in web.xml, in front of a backend server on loopback.
 */
public class RouterServletTest {

	private static final byte[] BINARY = { 0, 1, 2, (byte) 0xff, 10, 13 };

	private static final byte[] TEXT = "<p>Gr\u00fc\u00dfe</p>".getBytes(StandardCharsets.UTF_8);

	/** the backend: an HTML page, a binary file, and a file that needs user u, password p */
	public static class Backend extends HttpServlet {
		protected void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException {
			String path = req.getRequestURI();
			if (path.endsWith("/page.html")) {
				res.setContentType("text/html");
				res.getOutputStream().write(("<a href=\"/roiwebui/list.do\">list</a> source=" + req.getParameter("source")).getBytes());
			} else if (path.endsWith("/twice.html")) {
				res.setContentType("text/html");
				res.getOutputStream().write("<a href=\"/roiwebui/list.do\">list.do</a><a href=\"/roiwebui/list.do\">list</a>".getBytes());
			} else if (path.endsWith("/text.html")) {
				res.setContentType("text/html");
				res.getOutputStream().write(TEXT);
			} else if (path.startsWith("/roiwebui/secure/")) {
				if (!"Basic dTpw".equals(req.getHeader("Authorization"))) {
					res.sendError(401);
					return;
				}
				res.setContentType("application/octet-stream");
				res.getOutputStream().write(BINARY);
			} else {
				res.setContentType("application/octet-stream");
				res.setHeader("X-Source", req.getParameter("source"));
				res.getOutputStream().write(BINARY);
			}
		}
	}

	private static Server backend;

	private static Server proxy;

	private static int backendPort;

	private static int proxyPort;

	private static int start(Server server, ServletContextHandler context) throws Exception {
		server.setHandler(context);
		server.start();
		return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	@BeforeClass
	public static void startServers() throws Exception {
		backend = new Server(0);
		ServletContextHandler backendContext = new ServletContextHandler();
		backendContext.addServlet(Backend.class, "/roiwebui/*");
		backendPort = start(backend, backendContext);

		proxy = new Server(0);
		ServletContextHandler context = new ServletContextHandler();
		context.addServlet(RouterServlet.class, "/router/*").setInitParameter("RoutingUrls", "http://other:1, http://localhost:" + backendPort);
		ServletHolder doc = context.addServlet(DocumentRouterServlet.class, "/documentrouter/*");
		doc.setInitParameter("DestinationUrl", "http://${IP:localhost}:" + backendPort);
		doc.setInitParameter("BaseServlet", "roiwebui");
		doc.setInitParameter("AppendParameters_files", "source=documentrouter");
		proxyPort = start(proxy, context);
	}

	@AfterClass
	public static void stopServers() throws Exception {
		proxy.stop();
		backend.stop();
	}

	private static HttpURLConnection get(String path, String auth) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL("http://localhost:" + proxyPort + path).openConnection();
		if (auth != null) {
			con.setRequestProperty("Authorization", auth);
		}
		return con;
	}

	private static byte[] read(HttpURLConnection con) throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try (InputStream is = con.getInputStream()) {
			is.transferTo(bos);
		}
		return bos.toByteArray();
	}

	@Test
	public void routerFetchesFromTheRoutingUrlAndRewritesLinks() throws Exception {
		String routing = "http://localhost:" + backendPort;
		HttpURLConnection con = get("/router/roiwebui/page.html?source=router&routingUrl=" + routing
				+ "&transferedWsSessionId=W1", null);
		String html = new String(read(con));
		assertEquals(200, con.getResponseCode());
		assertTrue(html, html.startsWith("<a href=\"/router/roiwebui/list.do?routingUrl=http%3A%2F%2Flocalhost%3A"
				+ backendPort + "&transferedWsSessionId=W1\">list</a>"));
		assertTrue(html, html.endsWith("source=router"));

		con = get("/router/roiwebui/files/doc.bin?routingUrl=" + routing, null);
		assertArrayEquals(BINARY, read(con));

		String link = "<a href=\"/router/roiwebui/list.do?routingUrl=http%3A%2F%2Flocalhost%3A" + backendPort + "&transferedWsSessionId=W1\">";
		assertEquals(link + "list.do</a>" + link + "list</a>", new String(read(get("/router/roiwebui/twice.html?routingUrl=" + routing
				+ "&transferedWsSessionId=W1", null))));
		// a server that RoutingUrls doesn't name is not fetched
		assertEquals(403, get("/router/roiwebui/files/doc.bin?routingUrl=http://127.0.0.1:" + backendPort, null).getResponseCode());
	}

	@Test
	public void routerKeepsNonAsciiBytesOfAPage() throws Exception {
		assertArrayEquals(TEXT, read(get("/router/roiwebui/text.html?routingUrl=http://localhost:" + backendPort, null)));
	}

	@Test
	public void documentRouterPassesParametersAndCredentials() throws Exception {
		HttpURLConnection con = get("/documentrouter/roiwebui/files/doc.bin", null);
		assertArrayEquals(BINARY, read(con));
		assertEquals("documentrouter", con.getHeaderField("X-Source"));

		con = get("/documentrouter/roiwebui/secure/doc.bin", null);
		assertEquals(401, con.getResponseCode());
		assertEquals("Basic realm=\"Doc authentification\"", con.getHeaderField("WWW-Authenticate"));
		con = get("/documentrouter/roiwebui/secure/doc.bin", "Basic dTpw");
		assertArrayEquals(BINARY, read(con));
	}
}
