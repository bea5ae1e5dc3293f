package valdator.roi.ejb.common;

/**
 * What UserManager.update writes to a user: its aliases, and the name it is known by.
 */
public class UserManagerBean {

	private String userName = null;

	private String[] aliases = null;

	private String makeUpdateFromUserName = null;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String[] getAliases() {
		return aliases;
	}

	public void setAliases(String[] aliases) {
		this.aliases = aliases;
	}

	/**
	 * the user's name before the update, when the update renames it
	 */
	public String getMakeUpdateFromUserName() {
		return makeUpdateFromUserName;
	}

	public void setMakeUpdateFromUserName(String makeUpdateFromUserName) {
		this.makeUpdateFromUserName = makeUpdateFromUserName;
	}
}
