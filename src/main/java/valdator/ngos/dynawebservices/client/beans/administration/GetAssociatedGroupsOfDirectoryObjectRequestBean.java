package valdator.ngos.dynawebservices.client.beans.administration;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;

/**
 * Request listing the groups a user or group belongs to, down to a depth.
 */
public class GetAssociatedGroupsOfDirectoryObjectRequestBean extends DynaGenericRequestBean {
	private ObjectLookupBean directoryObject = null;
	private int depth = 0;
	private boolean unique = false;
	private String[] requestAttributes = null;

	public ObjectLookupBean getDirectoryObject() {
		return directoryObject;
	}

	public void setDirectoryObject(ObjectLookupBean directoryObject) {
		this.directoryObject = directoryObject;
	}

	public int getDepth() {
		return depth;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public boolean getUnique() {
		return unique;
	}

	public void setUnique(boolean unique) {
		this.unique = unique;
	}

	public String[] getRequestAttributes() {
		return requestAttributes;
	}

	public void setRequestAttributes(String[] requestAttributes) {
		this.requestAttributes = requestAttributes;
	}
}
