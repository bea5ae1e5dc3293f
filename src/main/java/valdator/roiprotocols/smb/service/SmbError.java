package valdator.roiprotocols.smb.service;

/**
 * A refused SMB request, e.g. a logon with a wrong password.
 */
public class SmbError extends Exception {

	public SmbError(String message, Throwable cause) {
		super(message, cause);
	}
}
