package valdator.ngos.dynawebservices.client.beans.filing;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;

/**
 * Counts and sizes of the objects below an object.
 */
public class GetFileSystemInfoResponseBean extends DynaGenericResponseBean {
	private long fileCount = 0;
	private long fileSize = 0;
	private long folderCount = 0;
	private String fullpath = null;
	private long infoTime = 0;
	private int maxDepth = 0;
	private String maxDepthPath = null;
	private long otherObjectCount = 0;

	public long getFileCount() {
		return fileCount;
	}

	public void setFileCount(long fileCount) {
		this.fileCount = fileCount;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public long getFolderCount() {
		return folderCount;
	}

	public void setFolderCount(long folderCount) {
		this.folderCount = folderCount;
	}

	public String getFullpath() {
		return fullpath;
	}

	public void setFullpath(String fullpath) {
		this.fullpath = fullpath;
	}

	public long getInfoTime() {
		return infoTime;
	}

	public void setInfoTime(long infoTime) {
		this.infoTime = infoTime;
	}

	public int getMaxDepth() {
		return maxDepth;
	}

	public void setMaxDepth(int maxDepth) {
		this.maxDepth = maxDepth;
	}

	public String getMaxDepthPath() {
		return maxDepthPath;
	}

	public void setMaxDepthPath(String maxDepthPath) {
		this.maxDepthPath = maxDepthPath;
	}

	public long getOtherObjectCount() {
		return otherObjectCount;
	}

	public void setOtherObjectCount(long otherObjectCount) {
		this.otherObjectCount = otherObjectCount;
	}
}
