package valdator.roi.ejb.common;

import valdator.roi.ejb.client.beans.GlobalObjectClientBean;

public class LockUtils {

	public LockUtils() {
	}

	/**
	 * whether another user than the login user holds a lock on the object
	 */
	public boolean checkIsLocked(GlobalObjectClientBean object) throws Exception {
		return object.isLocked() && object.getAttribute(GlobalObjectClientBean.LOCKOWNER_ATTRIBUTE).getLong()
				!= object.getSessionController().getLoginUserId().longValue();
	}
}
