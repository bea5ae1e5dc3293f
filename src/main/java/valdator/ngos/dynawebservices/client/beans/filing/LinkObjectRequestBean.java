package valdator.ngos.dynawebservices.client.beans.filing;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;

/**
 * Request linking an object into a further folder.
 */
public class LinkObjectRequestBean extends DynaGenericRequestBean {
	private ObjectLookupBean toFolder = null;
	private ObjectLookupBean object = null;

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
}
