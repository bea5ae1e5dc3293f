package valdator.ngos.dynawebservices.client.beans.administration;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;

/**
 * The group created.
 */
public class CreateGroupResponseBean extends DynaGenericResponseBean {
	private ObjectLookupBean group = null;

	public ObjectLookupBean getGroup() {
		return group;
	}

	public void setGroup(ObjectLookupBean group) {
		this.group = group;
	}
}
