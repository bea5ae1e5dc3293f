/*
 * Stand-in for the properties class of the ranab FTP server library, which no Maven repository
 * serves. Written from this project's calls: reads a properties file; getString fails for a
 * missing key.
 */
package ranab.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class BaseProperties extends Properties {

	public BaseProperties(File file) throws IOException {
		try (InputStream is = new FileInputStream(file)) {
			load(is);
		}
	}

	public String getString(String key) throws Exception {
		String value = getProperty(key);
		if (value == null) {
			throw new Exception(key + " not found");
		}
		return value;
	}
}
