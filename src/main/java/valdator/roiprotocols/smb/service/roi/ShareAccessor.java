package valdator.roiprotocols.smb.service.roi;

import valdator.roi.ejb.client.beans.GlobalObjectClientBean;

/**
 * An object of a share that an SMB session holds open; while it is open, the object's id in
 * OpenFileHelper.randomFileHash has it or another holder's accessor of the object as its value.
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
