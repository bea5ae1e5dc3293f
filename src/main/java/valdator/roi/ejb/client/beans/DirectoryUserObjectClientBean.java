package valdator.roi.ejb.client.beans;

import valdator.roi.ejb.common.ObjectStore;

import java.util.List;

/**
 * A user; the object's name is the user name. Its personal data lie in its info user profile,
 * its settings in application user profiles.
 */
public class DirectoryUserObjectClientBean extends DirectoryObjectClientBean {

	public static String CLASS_NAME = "DIRECTORYUSEROBJECT";

	public static final String PASSWORD_ATTRIBUTE = "PASSWORD";

	public static final String ADMINENABLED_ATTRIBUTE = "ADMINENABLED";

	public static final String EMAILADDRESSES_ATTRIBUTE = "EMAILADDRESSES";

	public static final String ALIASES_ATTRIBUTE = "ALIASES";

	public DirectoryUserObjectClientBean() {
	}

	/**
	 * the user's value for the keyword of the application; null when there is none
	 */
	public AppUserProfileObjectClientBean getApplicationUserProfile(String application, String keyword) throws Exception {
		for (Long profileId : ObjectStore.findByAttribute(AppUserProfileObjectClientBean.CLASS_NAME,
				AppUserProfileObjectClientBean.DIRECTORYUSER_ATTRIBUTE, id)) {
			GlobalObjectClientBean profile = sessionController.getObjectUnchecked(new valdator.roi.ejb.common.AttributeValue(profileId));
			if (application.equals(profile.getAttribute(AppUserProfileObjectClientBean.APPLICATION_ATTRIBUTE).getString())
					&& keyword.equals(profile.getAttribute(AppUserProfileObjectClientBean.KEYWORD_ATTRIBUTE).getString())) {
				return (AppUserProfileObjectClientBean) profile;
			}
		}
		return null;
	}

	/**
	 * the profile with the user's name, language and mandator; null when there is none
	 */
	public InfoUserProfileObjectClientBean getInfoUserProfile() throws Exception {
		List<Long> ids = ObjectStore.findByAttribute(InfoUserProfileObjectClientBean.CLASS_NAME,
				InfoUserProfileObjectClientBean.DIRECTORYUSER_ATTRIBUTE, id);
		return ids.isEmpty() ? null : (InfoUserProfileObjectClientBean) sessionController.getObjectUnchecked(
				new valdator.roi.ejb.common.AttributeValue(ids.get(0)));
	}

	/**
	 * the user's primary profile: the info user profile
	 */
	public InfoUserProfileObjectClientBean getPrimrayUserProfile() throws Exception {
		return getInfoUserProfile();
	}
}
