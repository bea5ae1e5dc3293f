package valdator.roiprotocols.smb.service;

/**
 * The SMB server's settings that the protocol code reads: the session class (MetaDb
 * MAIN_MODULE_MANAGEMENT/roiprotocols/smb/control/SessionClass, set by the listener at start) and
 * the primary domain named in the logon reply.
 */
public class SmbConstants {

	public static String sessionClass = null;

	public static String primaryDomain = "";

	/** a new, not yet connected session of the configured class */
	public static SmbSession getNewSession() throws Exception {
		return (SmbSession) Class.forName(sessionClass).getDeclaredConstructor().newInstance();
	}

	public static String getPrimaryDomain() {
		return primaryDomain;
	}
}
