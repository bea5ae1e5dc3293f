package valdator.roi.ejb.client.beans;

import java.util.List;

import valdator.roi.ejb.common.ObjectStore;

/**
 * A content format: a MIME type and a file name extension.
 */
public class FormatObjectClientBean extends GlobalObjectClientBean {

	public static String CLASS_NAME = "FORMATOBJECT";

	public static final String MIMETYPE_ATTRIBUTE = "MIMETYPE";

	public static final String EXTENSION_ATTRIBUTE = "EXTENSION";

	/** the extension of the format of files whose extension has none */
	public static final String UNKNOWN_EXTENSION = "unknown Format";

	public FormatObjectClientBean() {
	}

	public String getMimeType() throws Exception {
		return getAttribute(MIMETYPE_ATTRIBUTE).getString();
	}

	public String getExtension() throws Exception {
		return getAttribute(EXTENSION_ATTRIBUTE).getString();
	}

	/**
	 * the id of the format of a file of this name, by its extension (else the unknown format);
	 * null when no format is installed
	 */
	public static Long idForName(String name) throws Exception {
		String extension = (name == null || name.lastIndexOf('.') < 0) ? "" : name.substring(name.lastIndexOf('.') + 1).toLowerCase();
		List<Long> ids = ObjectStore.findByAttribute(CLASS_NAME, EXTENSION_ATTRIBUTE, extension);
		if (ids.isEmpty()) {
			ids = ObjectStore.findByAttribute(CLASS_NAME, EXTENSION_ATTRIBUTE, UNKNOWN_EXTENSION);
		}
		return ids.isEmpty() ? null : ids.get(0);
	}
}
