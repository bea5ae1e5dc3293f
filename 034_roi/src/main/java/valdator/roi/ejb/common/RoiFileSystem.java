package valdator.roi.ejb.common;

import valdator.roi.ejb.client.beans.AccessControlListObjectClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * Folder paths: creates the folders of a path that do not exist yet.
 */
public class RoiFileSystem {

	private SessionController sessionController = null;

	public RoiFileSystem(SessionController sessionController) {
		this.sessionController = sessionController;
	}

	/**
	 * the folder at the path from the root folder, created with its missing parents; new folders
	 * take the ACL of their parent
	 */
	public FolderObjectClientBean createFullpath(String path) throws Exception {
		return createFullpath(path, sessionController.getRootFolder(), null);
	}

	/**
	 * the folder at the path below the start folder, created with its missing parents; new
	 * folders get the ACL, or that of their parent when it is null
	 */
	public FolderObjectClientBean createFullpath(String path, FolderObjectClientBean start, AccessControlListObjectClientBean acl)
			throws Exception {
		FolderObjectClientBean folder = start;
		StringTokenizer st = new StringTokenizer(path, "/");
		while (st.hasMoreTokens()) {
			String name = st.nextToken();
			GlobalObjectClientBean item = folder.getItem(name);
			if (!(item instanceof FolderObjectClientBean)) {
				FolderObjectClientBeanDefinition def = new FolderObjectClientBeanDefinition(sessionController);
				def.setName(name);
				if (acl != null) {
					def.setAcl(acl);
				}
				def.setAddToFolderOption(folder);
				item = sessionController.createGlobalObject(def);
			}
			folder = (FolderObjectClientBean) item;
		}
		return folder;
	}

	/**
	 * the folder yyyy/MM/dd of the date below the start folder, created as createFullpath does
	 */
	public FolderObjectClientBean createDateFullpath(Date date, FolderObjectClientBean start, AccessControlListObjectClientBean acl)
			throws Exception {
		return createFullpath(new SimpleDateFormat("yyyy/MM/dd").format(date), start, acl);
	}
}
