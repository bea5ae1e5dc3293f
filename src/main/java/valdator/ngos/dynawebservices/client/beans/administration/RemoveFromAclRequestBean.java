package valdator.ngos.dynawebservices.client.beans.administration;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;

/**
 * Request removing the entries of users or groups from an ACL.
 */
public class RemoveFromAclRequestBean extends DynaGenericRequestBean {
	private ObjectLookupBean acl = null;
	private ObjectLookupBean[] members = null;

	public ObjectLookupBean getAcl() {
		return acl;
	}

	public void setAcl(ObjectLookupBean acl) {
		this.acl = acl;
	}

	public ObjectLookupBean[] getMembers() {
		return members;
	}

	public void setMembers(ObjectLookupBean[] members) {
		this.members = members;
	}
}
