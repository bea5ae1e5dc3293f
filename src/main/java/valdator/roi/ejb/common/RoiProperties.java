package valdator.roi.ejb.common;

import java.util.ResourceBundle;

/**
 * The repository settings from the bundle valdator.roi.ejb.properties.Roi; a Java system property
 * of the same key takes precedence.
 */
public class RoiProperties {

	private static final String BUNDLE = "valdator.roi.ejb.properties.Roi";

	private static final String PREFIX = "valdator.roi.";

	public RoiProperties() {
	}

	private String get(String key) {
		String value = System.getProperty(PREFIX + key);
		return (value != null) ? value : ResourceBundle.getBundle(BUNDLE).getString(PREFIX + key);
	}

	public String getDatabaseUrl() {
		return get("DatabaseUrl");
	}

	public String getDatabaseUser() {
		return get("DatabaseUser");
	}

	public String getDatabasePassword() {
		return get("DatabasePassword");
	}

	public String getRoiSystemUser() {
		return get("SystemUser");
	}

	public String getRoiSystemPassword() {
		return get("SystemPassword");
	}

	public String getDeployPath() {
		return get("DeployPath");
	}

	public String getIndexPath() {
		return get("IndexPath");
	}

	public String getXMLHeaderForParsedXML() {
		return get("XMLHeaderForParsedXML");
	}
}
