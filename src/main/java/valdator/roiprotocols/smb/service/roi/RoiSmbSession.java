package valdator.roiprotocols.smb.service.roi;

import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.CredentialObject;
import valdator.roi.ejb.common.OpenFileHelper;
import valdator.roi.ejb.common.SessionController;
import valdator.roiprotocols.smb.service.SmbCredential;
import valdator.roiprotocols.smb.service.SmbError;
import valdator.roiprotocols.smb.service.SmbSession;
import valdator.roiprotocols.smb.service.UserConnection;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * The SMB session of the repository: it logs the user on through the core and keeps the objects
 * it holds open in the shared OpenFileHelper table until they are closed or the session ends. An
 * object stays in the table while any session still holds it open.
 */
public class RoiSmbSession implements SmbSession {

	/** the accessors of all sessions that hold an object open, by object id */
	private static final Hashtable holders = new Hashtable();

	private SessionController sessionController = null;

	private List openAccessors = new ArrayList();

	/**
	 * logs on with the credential's name and password; no name means nobody to log on (false), a
	 * refused logon an SmbError. The connection takes the user name.
	 */
	public boolean connect(UserConnection userConnection, SmbCredential credential) throws SmbError {
		if (credential.getUserName() == null || credential.getUserName().length() == 0) {
			return false;
		}
		CredentialObject credentialObject = new CredentialObject();
		credentialObject.setUserName(credential.getUserName());
		credentialObject.setPassWord(credential.getPassWord());
		credentialObject.setModulInfo("SMB");
		try {
			sessionController = SessionController.connect(credentialObject);
		} catch (Exception e) {
			throw new SmbError("logon refused for " + credential.getUserName(), e);
		}
		userConnection.setUserName(credential.getUserName());
		return true;
	}

	/** closes the objects the session holds open and ends the repository session */
	public void disconnect() {
		synchronized (holders) {
			for (Iterator it = openAccessors.iterator(); it.hasNext();) {
				release((ShareAccessor) it.next());
			}
			openAccessors.clear();
		}
		if (sessionController != null) {
			sessionController.disconnect();
		}
	}

	public SessionController getSessionController() {
		return sessionController;
	}

	/** opens the object of the path (read with the user's rights) and holds it open */
	public ShareAccessor openObject(String path) throws Exception {
		GlobalObjectClientBean object = sessionController.findGlobalObjectByPath(path);
		if (object == null) {
			throw new SmbError("no object " + path, null);
		}
		ShareAccessor accessor = new ShareAccessor(object);
		synchronized (holders) {
			openAccessors.add(accessor);
			List held = (List) holders.get(object.getId());
			if (held == null) {
				held = new ArrayList();
				holders.put(object.getId(), held);
			}
			held.add(accessor);
			OpenFileHelper.randomFileHash.put(object.getId(), accessor);
		}
		return accessor;
	}

	/** closes an object the session held open */
	public void closeObject(ShareAccessor accessor) {
		synchronized (holders) {
			if (openAccessors.remove(accessor)) {
				release(accessor);
			}
		}
	}

	/** drops one holder of the object; the table keeps the object while another holds it */
	private static void release(ShareAccessor accessor) {
		Object id = accessor.getObject().getId();
		List held = (List) holders.get(id);
		held.remove(accessor);
		if (held.isEmpty()) {
			holders.remove(id);
			OpenFileHelper.randomFileHash.remove(id);
		} else {
			OpenFileHelper.randomFileHash.put(id, held.get(0));
		}
	}
}
