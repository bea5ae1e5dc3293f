package valdator.ngos.dynawebservices.client.beans.administration;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;

/**
 * Request listing the ACLs naming a user.
 */
public class GetAssociatedAclsOfDirectoryUserRequestBean extends DynaGenericRequestBean {
	private ObjectLookupBean directoryUser = null;
	private String[] requestAttributes = null;

	public ObjectLookupBean getDirectoryUser() {
		return directoryUser;
	}

	public void setDirectoryUser(ObjectLookupBean directoryUser) {
		this.directoryUser = directoryUser;
	}

	public String[] getRequestAttributes() {
		return requestAttributes;
	}

	public void setRequestAttributes(String[] requestAttributes) {
		this.requestAttributes = requestAttributes;
	}
}
