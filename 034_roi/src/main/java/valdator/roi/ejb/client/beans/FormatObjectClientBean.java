package valdator.roi.ejb.client.beans;

/**
 * A content format: a MIME type and a file name extension.
 */
public class FormatObjectClientBean extends GlobalObjectClientBean {

	public static String CLASS_NAME = "FORMATOBJECT";

	public static final String MIMETYPE_ATTRIBUTE = "MIMETYPE";

	public static final String EXTENSION_ATTRIBUTE = "EXTENSION";

	public FormatObjectClientBean() {
	}

	public String getMimeType() throws Exception {
		return getAttribute(MIMETYPE_ATTRIBUTE).getString();
	}

	public String getExtension() throws Exception {
		return getAttribute(EXTENSION_ATTRIBUTE).getString();
	}
}
