package valdator.ngos.dynawebservices.client.beans.administration;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;

/**
 * Request for the aliases of a user.
 */
public class GetAliasesForUserRequestBean extends DynaGenericRequestBean {
	private ObjectLookupBean user = null;

	public ObjectLookupBean getUser() {
		return user;
	}

	public void setUser(ObjectLookupBean user) {
		this.user = user;
	}
}
