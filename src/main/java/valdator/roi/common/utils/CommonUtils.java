package valdator.roi.common.utils;

import valdator.roi.ejb.client.beans.InfoUserProfileObjectClientBean;
import valdator.roi.ejb.common.SessionController;

/**
 * Small lookups about a session's login user.
 */
public class CommonUtils {

	/**
	 * the mandator of the login user's info profile; null when the user has no profile or none is set
	 */
	public String getMandator(SessionController sessionController) throws Exception {
		InfoUserProfileObjectClientBean profile = sessionController.getLoginUser().getInfoUserProfile();
		return (profile == null) ? null : profile.getAttribute(InfoUserProfileObjectClientBean.MANDATORIDENTIFIER_ATTRIBUTE).getString();
	}
}
