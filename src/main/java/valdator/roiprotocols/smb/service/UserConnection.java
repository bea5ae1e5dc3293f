package valdator.roiprotocols.smb.service;

/**
 * The state of one client connection: its session, the user logged on and whether the connection
 * stays open.
 */
public class UserConnection {

	private SmbSession session = null;
	private String userName = null;
	private boolean connected = true;

	public SmbSession getSession() {
		return session;
	}

	public void setSession(SmbSession session) {
		this.session = session;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public boolean isConnected() {
		return connected;
	}

	public void setConnected(boolean connected) {
		this.connected = connected;
	}

	/** false: there are no guest logons, every user logs on to the repository */
	public boolean getIsGuest() {
		return false;
	}
}
