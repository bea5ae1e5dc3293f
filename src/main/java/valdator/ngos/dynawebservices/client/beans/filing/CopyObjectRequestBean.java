package valdator.ngos.dynawebservices.client.beans.filing;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;

/**
 * Request copying an object, into a folder when one is given.
 */
public class CopyObjectRequestBean extends DynaGenericRequestBean {
	private ObjectLookupBean toFolder = null;
	private ObjectLookupBean object = null;
	private String[] requestAttributes = null;

	public ObjectLookupBean getToFolder() {
		return toFolder;
	}

	public void setToFolder(ObjectLookupBean toFolder) {
		this.toFolder = toFolder;
	}

	public ObjectLookupBean getObject() {
		return object;
	}

	public void setObject(ObjectLookupBean object) {
		this.object = object;
	}

	public String[] getRequestAttributes() {
		return requestAttributes;
	}

	public void setRequestAttributes(String[] requestAttributes) {
		this.requestAttributes = requestAttributes;
	}
}
