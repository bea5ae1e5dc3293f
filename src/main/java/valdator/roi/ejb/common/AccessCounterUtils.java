package valdator.roi.ejb.common;

import valdator.roi.ejb.client.beans.DirectoryUserObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;

/**
 * Access checks on the content of objects for a given user.
 */
public class AccessCounterUtils {

	public AccessCounterUtils(SessionController sessionController) {
	}

	/**
	 * whether the user may get the content (GETCONTENT) of the object
	 */
	public boolean hasUserContentRead(ContentInterface content, DirectoryUserObjectClientBean user) throws Exception {
		return ((GlobalObjectClientBean) content).checkEffectiveAccess(user, AccessLevel.GETCONTENT);
	}
}
