package valdator.roi.ejb.client.beans;

/**
 * A user's value for one keyword of one application.
 */
public class AppUserProfileObjectClientBean extends GlobalObjectClientBean {

	public static String CLASS_NAME = "APPUSERPROFILEOBJECT";

	public static final String DIRECTORYUSER_ATTRIBUTE = "DIRECTORYUSER";
	public static final String APPLICATION_ATTRIBUTE = "APPLICATION";
	public static final String KEYWORD_ATTRIBUTE = "KEYWORD";
	public static final String APPVALUE_ATTRIBUTE = "APPVALUE";

	public AppUserProfileObjectClientBean() {
	}

	public String getAppValue() throws Exception {
		return getAttribute(APPVALUE_ATTRIBUTE).getString();
	}
}
