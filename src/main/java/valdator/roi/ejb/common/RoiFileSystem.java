package valdator.roi.ejb.common;

import valdator.roi.ejb.client.beans.AccessControlListObjectClientBean;
import valdator.roi.ejb.client.beans.DirectoryUserObjectClientBean;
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
	 * makes the user the owner of the object and, for a folder, of everything below it
	 */
	public void leaveOwner(GlobalObjectClientBean object, DirectoryUserObjectClientBean owner) throws Exception {
		object.setAttribute(GlobalObjectClientBean.OWNER_ATTRIBUTE, AttributeValue.newAttributeValueObject(owner));
		if (object instanceof FolderObjectClientBean) {
			for (GlobalObjectClientBean item : ((FolderObjectClientBean) object).getItems()) {
				leaveOwner(item, owner);
			}
		}
	}

	/**
	 * the folder yyyy/MM/dd of the date below the start folder, created as createFullpath does
	 */
	public FolderObjectClientBean createDateFullpath(Date date, FolderObjectClientBean start, AccessControlListObjectClientBean acl)
			throws Exception {
		return createFullpath(new SimpleDateFormat("yyyy/MM/dd").format(date), start, acl);
	}
	/**
	 * counts the documents, folders and other objects below the object down to depth levels (all
	 * levels when depth is 0 or less)
	 */
	public RoiFileSystemInfoBean getFileSystemInfo(GlobalObjectClientBean object, int depth) throws Exception {
		long start = System.currentTimeMillis();
		RoiFileSystemInfoBean info = new RoiFileSystemInfoBean();
		info.fullpath = object.getAnyFolderPath();
		collectInfo(object, info.fullpath, 0, depth, info);
		info.infoTime = System.currentTimeMillis() - start;
		return info;
	}

	private void collectInfo(GlobalObjectClientBean object, String path, int level, int depth, RoiFileSystemInfoBean info)
			throws Exception {
		if (level > info.maxDepth) {
			info.maxDepth = level;
			info.maxDepthPath = path;
		}
		if (!(object instanceof FolderObjectClientBean) || (depth > 0 && level >= depth)) {
			return;
		}
		for (GlobalObjectClientBean item : ((FolderObjectClientBean) object).getItems()) {
			if (sessionController.isDocument(item)) {
				info.fileCount++;
				info.fileSize += ((ContentInterface) item).getContentSize();
			} else if (item instanceof FolderObjectClientBean) {
				info.folderCount++;
			} else {
				info.otherObjectCount++;
			}
			collectInfo(item, path + (path.endsWith("/") ? "" : "/") + item.getName(), level + 1, depth, info);
		}
	}
}
