package valdator.ngos.dynawebservices.client.beans.administration;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;

/**
 * Request for the user with an alias.
 */
public class GetUserByAliasNameRequestBean extends DynaGenericRequestBean {
	private String aliasName = null;

	public String getAliasName() {
		return aliasName;
	}

	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}
}
