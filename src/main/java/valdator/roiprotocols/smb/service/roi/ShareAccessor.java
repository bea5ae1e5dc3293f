package valdator.roiprotocols.smb.service.roi;

import valdator.roi.ejb.client.beans.GlobalObjectClientBean;

/**
 * An object of a share that an SMB session holds open; it is the value of the object's id in
 * OpenFileHelper.randomFileHash while it is open.
 */
public class ShareAccessor {

	private GlobalObjectClientBean object = null;

	public ShareAccessor(GlobalObjectClientBean object) {
		this.object = object;
	}

	public GlobalObjectClientBean getObject() {
		return object;
	}
}
