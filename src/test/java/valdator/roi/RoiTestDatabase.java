package valdator.roi;

import valdator.roi.ejb.common.CredentialObject;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.SessionController;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

/**
 * An empty database on the local MariaDB for one test class (each runs in its own JVM), which the
 * repository settings then point at.
 */
public class RoiTestDatabase {

	public static void fresh(String name) throws Exception {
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
}
