package valdator.ngos.dynawebservices.client.beans.administration;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;

/**
 * The user created.
 */
public class CreateUserResponseBean extends DynaGenericResponseBean {
	private ObjectLookupBean user = null;

	public ObjectLookupBean getUser() {
		return user;
	}

	public void setUser(ObjectLookupBean user) {
		this.user = user;
	}
}
