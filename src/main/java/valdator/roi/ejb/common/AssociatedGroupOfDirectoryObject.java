package valdator.roi.ejb.common;

import valdator.roi.ejb.client.beans.DirectoryObjectClientBean;

/**
 * A group that holds a user or group, with the depth at which it does: 1 for a direct member, 2
 * through one group between them, and so on.
 */
public class AssociatedGroupOfDirectoryObject {

	private DirectoryObjectClientBean directoryObjectClientBean = null;

	private int depth = 0;

	public AssociatedGroupOfDirectoryObject(DirectoryObjectClientBean directoryObjectClientBean, int depth) {
		this.directoryObjectClientBean = directoryObjectClientBean;
		this.depth = depth;
	}

	public DirectoryObjectClientBean getDirectoryObjectClientBean() {
		return directoryObjectClientBean;
	}

	public int getDepth() {
		return depth;
	}
}
