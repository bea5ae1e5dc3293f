package valdator.ngos.dynawebservices.client.beans.administration;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;

/**
 * Request setting an ACL on an object, optionally passing it on to the objects below.
 */
public class SetAclToObjectRequestBean extends DynaGenericRequestBean {
	private ObjectLookupBean object = null;
	private ObjectLookupBean acl = null;
	private boolean stopOnAclChange = false;
	private boolean inheritAcl = false;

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

	public boolean getStopOnAclChange() {
		return stopOnAclChange;
	}

	public void setStopOnAclChange(boolean stopOnAclChange) {
		this.stopOnAclChange = stopOnAclChange;
	}

	public boolean getInheritAcl() {
		return inheritAcl;
	}

	public void setInheritAcl(boolean inheritAcl) {
		this.inheritAcl = inheritAcl;
	}
}
