package valdator.ngos.dynawebservices.client.beans.administration;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;

/**
 * Request adding entries to an ACL.
 */
public class AddToAclRequestBean extends DynaGenericRequestBean {
	private ObjectLookupBean acl = null;
	private AccessControlEntryBean[] accessControlEntries = null;

	public ObjectLookupBean getAcl() {
		return acl;
	}

	public void setAcl(ObjectLookupBean acl) {
		this.acl = acl;
	}

	public AccessControlEntryBean[] getAccessControlEntries() {
		return accessControlEntries;
	}

	public void setAccessControlEntries(AccessControlEntryBean[] accessControlEntries) {
		this.accessControlEntries = accessControlEntries;
	}
}
