package valdator.ngos.dynawebservices.client.beans.administration;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;

/**
 * Request removing users or groups from a group.
 */
public class RemoveFromGroupRequestBean extends DynaGenericRequestBean {
	private ObjectLookupBean group = null;
	private ObjectLookupBean[] members = null;

	public ObjectLookupBean getGroup() {
		return group;
	}

	public void setGroup(ObjectLookupBean group) {
		this.group = group;
	}

	public ObjectLookupBean[] getMembers() {
		return members;
	}

	public void setMembers(ObjectLookupBean[] members) {
		this.members = members;
	}
}
