package valdator.roi.ejb.client.beans;

import valdator.roi.ejb.common.RoiFileSystem;
import valdator.roi.ejb.common.SessionController;

/**
 * A user's personal data: given and family name, language and mandator.
 */
public class InfoUserProfileObjectClientBean extends GlobalObjectClientBean {

	public static String CLASS_NAME = "INFOUSERPROFILEOBJECT";

	public static final String DIRECTORYUSER_ATTRIBUTE = "DIRECTORYUSER";
	public static final String GIVENNAME_ATTRIBUTE = "GIVENNAME";
	public static final String FAMILYNAME_ATTRIBUTE = "FAMILYNAME";
	public static final String LANGUAGE_ATTRIBUTE = "LANGUAGE";
	public static final String MANDATORIDENTIFIER_ATTRIBUTE = "MANDATORIDENTIFIER";

	public InfoUserProfileObjectClientBean() {
	}

	public DirectoryUserObjectClientBean getDirectoryUserObject(SessionController sessionController) throws Exception {
		return (DirectoryUserObjectClientBean) sessionController.getObjectUnchecked(getAttribute(DIRECTORYUSER_ATTRIBUTE));
	}

	/**
	 * given and family name; the user name when both are empty
	 */
	public String getFullName() throws Exception {
		String given = getAttribute(GIVENNAME_ATTRIBUTE).getString();
		String family = getAttribute(FAMILYNAME_ATTRIBUTE).getString();
		String fullName = ((given == null ? "" : given) + " " + (family == null ? "" : family)).trim();
		return fullName.length() > 0 ? fullName : getDirectoryUserObject(sessionController).getName();
	}

	/**
	 * the user's language, e.g. "en"; empty when none is set (callers build a Locale of it)
	 */
	public String getLanguage() throws Exception {
		String language = getAttribute(LANGUAGE_ATTRIBUTE).getString();
		return (language == null) ? "" : language;
	}

	/**
	 * the user's folder for temporary files, /Home/&lt;user&gt;/Tmp, made when missing
	 */
	public FolderObjectClientBean getTmpFolder() throws Exception {
		return new RoiFileSystem(sessionController).createFullpath("/Home/" + getDirectoryUserObject(sessionController).getName() + "/Tmp");
	}
}
