package valdator.ngos.dynawebservices.client.beans.filing;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;

/**
 * Request setting an ACL on an object and the objects below it.
 */
public class SetAclToObjectRequestBean extends DynaGenericRequestBean {
	private ObjectLookupBean object = null;
	private ObjectLookupBean acl = null;
	private boolean sameAclOnly = false;
	private boolean leaveAcl = false;

	public ObjectLookupBean getObject() {
		return object;
	}

	public void setObject(ObjectLookupBean object) {
		this.object = object;
	}

	public ObjectLookupBean getAcl() {
		return acl;
	}

	public void setAcl(ObjectLookupBean acl) {
		this.acl = acl;
	}

	public boolean getSameAclOnly() {
		return sameAclOnly;
	}

	public void setSameAclOnly(boolean sameAclOnly) {
		this.sameAclOnly = sameAclOnly;
	}

	public boolean getLeaveAcl() {
		return leaveAcl;
	}

	public void setLeaveAcl(boolean leaveAcl) {
		this.leaveAcl = leaveAcl;
	}
}
