package valdator.ngos.dynawebservices.client.beans.administration;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;

/**
 * Request creating a user in a folder; e-mail addresses separated by ";" or ",".
 */
public class CreateUserRequestBean extends DynaGenericRequestBean {
	private ObjectLookupBean destinationFolder = null;
	private String userName = null;
	private String passWord = null;
	private String eMailAddresses = null;
	private boolean adminEnabled = false;
	private String description = null;
	private String familyName = null;
	private String givenName = null;
	private String language = null;
	private String mandatorIdent = null;
	private String[] aliases = null;

	public ObjectLookupBean getDestinationFolder() {
		return destinationFolder;
	}

	public void setDestinationFolder(ObjectLookupBean destinationFolder) {
		this.destinationFolder = destinationFolder;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public String getEMailAddresses() {
		return eMailAddresses;
	}

	public void setEMailAddresses(String eMailAddresses) {
		this.eMailAddresses = eMailAddresses;
	}

	public boolean getAdminEnabled() {
		return adminEnabled;
	}

	public void setAdminEnabled(boolean adminEnabled) {
		this.adminEnabled = adminEnabled;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getFamilyName() {
		return familyName;
	}

	public void setFamilyName(String familyName) {
		this.familyName = familyName;
	}

	public String getGivenName() {
		return givenName;
	}

	public void setGivenName(String givenName) {
		this.givenName = givenName;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getMandatorIdent() {
		return mandatorIdent;
	}

	public void setMandatorIdent(String mandatorIdent) {
		this.mandatorIdent = mandatorIdent;
	}

	public String[] getAliases() {
		return aliases;
	}

	public void setAliases(String[] aliases) {
		this.aliases = aliases;
	}
}
