package valdator.ngos.dynawebservices.client.beans.administration;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;

/**
 * The entries of an ACL.
 */
public class GetAclEntriesResponseBean extends DynaGenericResponseBean {
	private AccessControlEntryBean[] accessControlEntries = null;

	public AccessControlEntryBean[] getAccessControlEntries() {
		return accessControlEntries;
	}

	public void setAccessControlEntries(AccessControlEntryBean[] accessControlEntries) {
		this.accessControlEntries = accessControlEntries;
	}
}
