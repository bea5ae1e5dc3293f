package valdator.roiprotocols.smb.service;

/**
 * The user name and password a SESSION_SETUP_ANDX carries.
 */
public class SmbCredential {

	private String userName = null;
	private String passWord = null;

	public SmbCredential(String userName, String passWord) {
		this.userName = userName;
		this.passWord = passWord;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassWord() {
		return passWord;
	}
}
