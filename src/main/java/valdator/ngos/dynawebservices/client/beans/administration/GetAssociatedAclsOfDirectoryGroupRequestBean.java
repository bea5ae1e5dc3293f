package valdator.ngos.dynawebservices.client.beans.administration;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;

/**
 * Request listing the ACLs naming a group.
 */
public class GetAssociatedAclsOfDirectoryGroupRequestBean extends DynaGenericRequestBean {
	private ObjectLookupBean directoryGroup = null;
	private boolean directOnly = false;
	private String[] requestAttributes = null;

	public ObjectLookupBean getDirectoryGroup() {
		return directoryGroup;
	}

	public void setDirectoryGroup(ObjectLookupBean directoryGroup) {
		this.directoryGroup = directoryGroup;
	}

	public boolean getDirectOnly() {
		return directOnly;
	}

	public void setDirectOnly(boolean directOnly) {
		this.directOnly = directOnly;
	}

	public String[] getRequestAttributes() {
		return requestAttributes;
	}

	public void setRequestAttributes(String[] requestAttributes) {
		this.requestAttributes = requestAttributes;
	}
}
