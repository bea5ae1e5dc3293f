package valdator.roiprotocols.smb.service;

/**
 * A logged-on SMB session of one connection; the class is named by the SMB setting SessionClass
 * and made by SmbConstants.getNewSession().
 */
public interface SmbSession {

	/**
	 * logs the credential on; false when there is nobody to log on, an SmbError when the logon is
	 * refused
	 */
	public boolean connect(UserConnection userConnection, SmbCredential credential) throws SmbError;

	public void disconnect() throws SmbError;
}
