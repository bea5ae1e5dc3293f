package valdator.ngos.dynawebservices.client.beans.administration;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;

/**
 * The ACL created.
 */
public class CreateAclResponseBean extends DynaGenericResponseBean {
	private ObjectLookupBean acl = null;

	public ObjectLookupBean getAcl() {
		return acl;
	}

	public void setAcl(ObjectLookupBean acl) {
		this.acl = acl;
	}
}
