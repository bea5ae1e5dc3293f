package valdator.ngos.dynawebservices.client.beans.administration;

import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;

/**
 * One entry of an ACL: the user or group, "grant" or "revoke", and the permission bundle.
 */
public class AccessControlEntryBean {
	private ObjectLookupBean member = null;
	private String mode = null;
	private String permissionBundle = null;

	public ObjectLookupBean getMember() {
		return member;
	}

	public void setMember(ObjectLookupBean member) {
		this.member = member;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getPermissionBundle() {
		return permissionBundle;
	}

	public void setPermissionBundle(String permissionBundle) {
		this.permissionBundle = permissionBundle;
	}
}
