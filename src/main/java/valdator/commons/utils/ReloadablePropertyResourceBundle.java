package valdator.commons.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * A property bundle that is read anew on every getResourceBundle call, bypassing the cache of
 * ResourceBundle.getBundle, so that changed files take effect at once. replaceProperty writes a
 * changed value back to the bundle's file.
 */
public class ReloadablePropertyResourceBundle extends ResourceBundle {

	private Properties properties = new Properties();

	private File file = null;

	public ReloadablePropertyResourceBundle(InputStream stream) throws IOException {
		properties.load(stream);
	}

	/**
	 * loads baseName (dotted, as for ResourceBundle.getBundle) from the class path; null when it
	 * cannot be found or read
	 */
	public static ResourceBundle getResourceBundle(String baseName) {
		String name = baseName.replace('.', '/') + ".properties";
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		if (loader == null) {
			loader = ReloadablePropertyResourceBundle.class.getClassLoader();
		}
		URL url = loader.getResource(name);
		if (url == null) {
			return null;
		}
		try (InputStream is = url.openStream()) {
			ReloadablePropertyResourceBundle bundle = new ReloadablePropertyResourceBundle(is);
			if ("file".equals(url.getProtocol())) {
				bundle.file = new File(url.toURI());
			}
			return bundle;
		} catch (Exception e) {
			e.printStackTrace(System.err);
			return null;
		}
	}

	/**
	 * sets the value and stores the bundle in its file, if it came from one
	 */
	public void replaceProperty(String key, String value) throws IOException {
		properties.setProperty(key, value);
		if (file != null) {
			try (OutputStream os = new FileOutputStream(file)) {
				properties.store(os, null);
			}
		}
	}

	protected Object handleGetObject(String key) {
		return properties.getProperty(key);
	}

	public Enumeration<String> getKeys() {
		return Collections.enumeration(properties.stringPropertyNames());
	}
}
