package valdator.ngos.dynawebservices.client.beans.administration;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;

/**
 * Request renaming or describing an ACL.
 */
public class ModifyAclRequestBean extends DynaGenericRequestBean {
	private ObjectLookupBean acl = null;
	private String name = null;
	private String description = null;

	public ObjectLookupBean getAcl() {
		return acl;
	}

	public void setAcl(ObjectLookupBean acl) {
		this.acl = acl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
