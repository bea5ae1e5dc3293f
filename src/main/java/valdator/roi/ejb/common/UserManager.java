package valdator.roi.ejb.common;

import valdator.roi.ejb.client.beans.DirectoryUserObjectClientBean;

/**
 * Reads and writes the aliases of users (attribute ALIASES), other names a user is known by.
 */
public class UserManager {

	public static final String ALIASES_ATTRIBUTE = "ALIASES";

	private SessionController sessionController = null;

	public UserManager(SessionController sessionController) {
		this.sessionController = sessionController;
	}

	/**
	 * the aliases of the user with this name; null when it has none or there is no such user
	 */
	public String[] getAliases(String userName) throws Exception {
		DirectoryUserObjectClientBean user = sessionController.getUserByName(userName);
		return (user == null) ? null : user.getAttribute(ALIASES_ATTRIBUTE).getStringArrayObject(sessionController);
	}

	/**
	 * writes the bean's aliases to the user (a null array leaves them) and returns the user as
	 * stored
	 */
	public DirectoryUserObjectClientBean update(UserManagerBean bean, DirectoryUserObjectClientBean user) throws Exception {
		if (bean.getAliases() != null) {
			user.setAttribute(ALIASES_ATTRIBUTE, AttributeValue.newAttributeValueObject(bean.getAliases()));
		}
		return (DirectoryUserObjectClientBean) sessionController.getGlobalObjectById(user.getId());
	}
}
