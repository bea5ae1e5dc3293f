package valdator.roi.ejb.common;

/**
 * What RoiFileSystem.getFileSystemInfo found below an object.
 */
public class RoiFileSystemInfoBean {

	long fileCount = 0;
	long fileSize = 0;
	long folderCount = 0;
	String fullpath = null;
	long infoTime = 0;
	int maxDepth = 0;
	String maxDepthPath = null;
	long otherObjectCount = 0;

	/** documents below the object */
	public long getFileCount() {
		return fileCount;
	}

	/** bytes of the documents' content */
	public long getFileSize() {
		return fileSize;
	}

	/** folders below the object */
	public long getFolderCount() {
		return folderCount;
	}

	/** the object's path */
	public String getFullpath() {
		return fullpath;
	}

	/** milliseconds the walk took */
	public long getInfoTime() {
		return infoTime;
	}

	/** deepest level reached below the object */
	public int getMaxDepth() {
		return maxDepth;
	}

	/** path of an object on the deepest level */
	public String getMaxDepthPath() {
		return maxDepthPath;
	}

	/** objects below the object that are neither documents nor folders */
	public long getOtherObjectCount() {
		return otherObjectCount;
	}
}
