package valdator.roi;

import valdator.roi.ejb.common.CredentialObject;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.SessionController;

import valdator.agceptit.dynawebservices.server.soap.servlets.CustomRPCRouterServlet;

import java.io.File;
import java.net.InetSocketAddress;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * An empty database on the local MariaDB for one test class (each runs in its own JVM), which the
 * repository settings then point at; the system property roi.test.db.suffix is appended to its
 * name, so that two checkouts may test at once.
 */
public class RoiTestDatabase {

	public static void fresh(String name) throws Exception {
		name += System.getProperty("roi.test.db.suffix", "");
		String server = System.getProperty("roi.test.server", "jdbc:mariadb://localhost:3306/");
		RoiProperties properties = new RoiProperties();
		try (Connection c = DriverManager.getConnection(server, properties.getDatabaseUser(), properties.getDatabasePassword());
				Statement s = c.createStatement()) {
			s.execute("DROP DATABASE IF EXISTS " + name);
			s.execute("CREATE DATABASE " + name);
		}
		System.setProperty("valdator.roi.DatabaseUrl", server + name);
	}

	public static SessionController connect(String user, String password) throws Exception {
		CredentialObject credential = new CredentialObject();
		credential.setUserName(user);
		credential.setPassWord(password);
		credential.setModulInfo("test");
		return SessionController.connect(credential);
	}

	public static SessionController connectSystemUser() throws Exception {
		RoiProperties properties = new RoiProperties();
		return connect(properties.getRoiSystemUser(), properties.getRoiSystemPassword());
	}

	/**
	 * the SOAP router at /dynawebservices/call with the web application's soap.xml, in a started
	 * Jetty on a free port
	 */
	public static Server startRouter() throws Exception {
		Server server = new Server(0);
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		context.setResourceBase("src/main/webapp");
		context.addServlet(CustomRPCRouterServlet.class, "/dynawebservices/call").setInitParameter("ConfigFile",
				new File("src/main/webapp/WEB-INF/soap.xml").getAbsolutePath());
		server.setHandler(context);
		server.start();
		return server;
	}

	/**
	 * the web application of src/main/webapp (web.xml, listeners, JSPs) in a started Jetty on a
	 * free port of 127.0.0.1
	 */
	public static Server startWebApp() throws Exception {
		Server server = new Server(new InetSocketAddress("127.0.0.1", 0));
		Configuration.ClassList.setServerDefault(server).addBefore("org.eclipse.jetty.webapp.JettyWebXmlConfiguration",
				"org.eclipse.jetty.annotations.AnnotationConfiguration");
		WebAppContext context = new WebAppContext("src/main/webapp", "/");
		context.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern", ".*/struts-[^/]*\\.jar$");
		server.setHandler(context);
		server.start();
		return server;
	}

	public static int port(Server server) {
		return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}
}
