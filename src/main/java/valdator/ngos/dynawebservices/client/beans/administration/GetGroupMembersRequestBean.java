package valdator.ngos.dynawebservices.client.beans.administration;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;

/**
 * Request listing the direct members of a group.
 */
public class GetGroupMembersRequestBean extends DynaGenericRequestBean {
	private ObjectLookupBean group = null;
	private String[] requestAttributes = null;

	public ObjectLookupBean getGroup() {
		return group;
	}

	public void setGroup(ObjectLookupBean group) {
		this.group = group;
	}

	public String[] getRequestAttributes() {
		return requestAttributes;
	}

	public void setRequestAttributes(String[] requestAttributes) {
		this.requestAttributes = requestAttributes;
	}
}
