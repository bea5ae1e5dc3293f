package valdator.ngos.dynawebservices.client.beans.administration;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;

/**
 * Request adding users or groups to a group.
 */
public class AddToGroupRequestBean extends DynaGenericRequestBean {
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
