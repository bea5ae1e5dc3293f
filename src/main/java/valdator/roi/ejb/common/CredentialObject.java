package valdator.roi.ejb.common;

import java.io.Serializable;

/**
 * What a caller logs in with: user name, password and the name of the calling module.
 */
public class CredentialObject implements Serializable {

	private String userName = null;

	private String passWord = null;

	private String modulInfo = null;

	private Object clientInfo = null;

	public CredentialObject() {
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

	public String getModulInfo() {
		return modulInfo;
	}

	public void setModulInfo(String modulInfo) {
		this.modulInfo = modulInfo;
	}

	public Object getClientInfo() {
		return clientInfo;
	}

	public void setClientInfo(Object clientInfo) {
		this.clientInfo = clientInfo;
	}
}
