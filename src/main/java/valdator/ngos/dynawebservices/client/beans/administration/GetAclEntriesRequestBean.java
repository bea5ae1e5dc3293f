package valdator.ngos.dynawebservices.client.beans.administration;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;

/**
 * Request listing the entries of an ACL.
 */
public class GetAclEntriesRequestBean extends DynaGenericRequestBean {
	private ObjectLookupBean acl = null;

	public ObjectLookupBean getAcl() {
		return acl;
	}

	public void setAcl(ObjectLookupBean acl) {
		this.acl = acl;
	}
}
