package valdator.roi.sessionfacade.beans;

import valdator.roi.ejb.client.beans.DirectoryUserObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.InfoUserProfileObjectClientBean;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.ExceptionUtils;
import valdator.roi.ejb.common.ObjectStore;
import valdator.roi.ejb.common.RoiFileSystem;
import valdator.roi.ejb.common.SessionController;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Creates or updates users together with their info user profile (names, language, mandator).
 */
public class DirectoryUserObjectSessionFacade extends GlobalObjectSessionFacade {

	private String userName = null;

	private String passWord = null;

	private String[] emailAddresses = new String[0];

	private String[] aliases = new String[0];

	private Hashtable<String, String> profile = new Hashtable<String, String>();

	public DirectoryUserObjectSessionFacade(SessionController sessionController) throws Exception {
		super(sessionController);
		setGlobalObjectClientBeanDefinition(new GlobalObjectClientBeanDefinition(sessionController, DirectoryUserObjectClientBean.CLASS_NAME));
	}

	public void setUserName(String userName) {
		this.userName = userName;
		setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE, userName);
	}

	/**
	 * the new password; it is stored as a salted hash
	 */
	public void setPassWord(String passWord) throws Exception {
		this.passWord = passWord;
		if (passWord != null && passWord.length() > 0) {
			setAttribute(DirectoryUserObjectClientBean.PASSWORD_ATTRIBUTE, SessionController.hashPassword(passWord));
		}
	}

	public void setEmailAddresses(String[] emailAddresses) {
		this.emailAddresses = emailAddresses;
		setAttribute(DirectoryUserObjectClientBean.EMAILADDRESSES_ATTRIBUTE, emailAddresses);
	}

	public void setAliases(String[] aliases) {
		this.aliases = aliases;
		setAttribute(DirectoryUserObjectClientBean.ALIASES_ATTRIBUTE, aliases);
	}

	public void setAdminEnabled(Object adminEnabled) {
		setAttribute(DirectoryUserObjectClientBean.ADMINENABLED_ATTRIBUTE, Boolean.valueOf(String.valueOf(adminEnabled)));
	}

	public void setDescription(String description) {
		setAttribute(GlobalObjectClientBean.DESCRIPTION_ATTRIBUTE, description);
	}

	public void setGivenName(String givenName) {
		profile.put(InfoUserProfileObjectClientBean.GIVENNAME_ATTRIBUTE, givenName);
	}

	public void setFamilyName(String familyName) {
		profile.put(InfoUserProfileObjectClientBean.FAMILYNAME_ATTRIBUTE, familyName);
	}

	public void setLanguage(String language) {
		profile.put(InfoUserProfileObjectClientBean.LANGUAGE_ATTRIBUTE, language);
	}

	public void setMandatorIdentifier(String mandatorIdentifier) {
		profile.put(InfoUserProfileObjectClientBean.MANDATORIDENTIFIER_ATTRIBUTE, mandatorIdentifier);
	}

	/**
	 * refuses the facade's values for the user (null for a new one) with the key of the first
	 * problem: no name for a new user or an empty one, the name taken by another user, no password
	 * for a new user, an e-mail address or alias taken by another user, or an alias equal to the name
	 */
	public void check(DirectoryUserObjectClientBean user) throws Exception {
		Long self = (user == null) ? null : user.getId();
		if ((user == null || userName != null) && (userName == null || userName.trim().length() == 0)) {
			fail("InvalidUserName", 207);
		}
		for (Long other : ObjectStore.findByAttribute(DirectoryUserObjectClientBean.CLASS_NAME, GlobalObjectClientBean.NAME_ATTRIBUTE, null)) {
			if (other.equals(self)) {
				continue;
			}
			DirectoryUserObjectClientBean otherUser = (DirectoryUserObjectClientBean) sessionController.getObjectUnchecked(new AttributeValue(other));
			if (userName != null && userName.equalsIgnoreCase(otherUser.getName())) {
				fail("UserAlreadyExists", 202);
			}
			if (!disjoint(emailAddresses, otherUser.getAttribute(DirectoryUserObjectClientBean.EMAILADDRESSES_ATTRIBUTE))) {
				fail("MailAddressAlreadyExists", 203);
			}
			String[] otherNames = (String[]) otherUser.getAttribute(DirectoryUserObjectClientBean.ALIASES_ATTRIBUTE).getAttributeValue();
			otherNames = (otherNames == null) ? new String[] { otherUser.getName() } : concat(otherNames, otherUser.getName());
			if (!disjoint(aliases, new AttributeValue(otherNames))) {
				fail("AliasNameAlreadyExists", 205);
			}
		}
		if (user == null && (passWord == null || passWord.length() == 0)) {
			fail("InvalidPassword", 204);
		}
		if (userName != null && Arrays.stream(aliases).anyMatch(userName::equalsIgnoreCase)) {
			fail("AliasNameAndNameAreEqual", 206);
		}
	}

	/**
	 * creates the user after check(null)
	 */
	public GlobalObjectClientBean create() throws Exception {
		check(null);
		return super.create();
	}

	/**
	 * changes the user after check of the user
	 */
	public GlobalObjectClientBean update() throws Exception {
		check((DirectoryUserObjectClientBean) globalObject);
		return super.update();
	}

	private static String[] concat(String[] array, String element) {
		String[] result = Arrays.copyOf(array, array.length + 1);
		result[array.length] = element;
		return result;
	}

	private static boolean disjoint(String[] values, AttributeValue others) {
		String[] array = (String[]) others.getAttributeValue();
		for (int i = 0; array != null && i < array.length; i++) {
			for (int j = 0; j < values.length; j++) {
				if (values[j].equalsIgnoreCase(array[i])) {
					return false;
				}
			}
		}
		return true;
	}

	private static void fail(String key, int code) throws Exception {
		ExceptionUtils.handleException(key, ExceptionUtils.REMOTEEXCEPTIONOFFSET + key, code);
	}

	/**
	 * creates the user's info user profile and her folder /Home/&lt;name&gt;/MyFiles, owned by her
	 * with the ACL of its parent folder, or writes the facade's profile values to the profile
	 */
	protected void afterWrite() throws Exception {
		DirectoryUserObjectClientBean user = (DirectoryUserObjectClientBean) globalObject;
		InfoUserProfileObjectClientBean info = user.getInfoUserProfile();
		GlobalObjectSessionFacade facade = new GlobalObjectSessionFacade(sessionController);
		if (info == null) {
			RoiFileSystem owner = new RoiFileSystem(SessionController.systemSession(user.getId()));
			owner.createFullpath("/Home/" + user.getName() + "/MyFiles");
			facade.setGlobalObjectClientBeanDefinition(new GlobalObjectClientBeanDefinition(sessionController,
					InfoUserProfileObjectClientBean.CLASS_NAME));
			facade.setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE, user.getName());
			facade.setAttribute(InfoUserProfileObjectClientBean.DIRECTORYUSER_ATTRIBUTE, user);
			facade.setAttribute(GlobalObjectClientBean.ACL_ATTRIBUTE, user.getAcl());
		} else if (profile.isEmpty()) {
			return;
		} else {
			facade.setGlobalObject(info);
		}
		for (Enumeration<String> e = profile.keys(); e.hasMoreElements();) {
			String name = e.nextElement();
			facade.setAttribute(name, profile.get(name));
		}
		if (info == null) {
			facade.create();
		} else {
			facade.update();
		}
	}
}
