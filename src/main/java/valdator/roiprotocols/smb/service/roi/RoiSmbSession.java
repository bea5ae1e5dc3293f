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
import java.util.Iterator;
import java.util.List;

/**
 * The SMB session of the repository: it logs the user on through the core and keeps the objects
 * it holds open in the shared OpenFileHelper table until they are closed or the session ends.
 */
public class RoiSmbSession implements SmbSession {

	private SessionController sessionController = null;

	private List openIds = new ArrayList();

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
		synchronized (openIds) {
			for (Iterator it = openIds.iterator(); it.hasNext();) {
				OpenFileHelper.randomFileHash.remove(it.next());
			}
			openIds.clear();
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
		synchronized (openIds) {
			openIds.add(object.getId());
			OpenFileHelper.randomFileHash.put(object.getId(), accessor);
		}
		return accessor;
	}

	/** closes an object the session held open */
	public void closeObject(ShareAccessor accessor) {
		synchronized (openIds) {
			openIds.remove(accessor.getObject().getId());
			OpenFileHelper.randomFileHash.remove(accessor.getObject().getId());
		}
	}
}
