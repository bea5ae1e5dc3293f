package valdator.ngos.dynawebservices.client.beans.filing;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;

/**
 * Request moving an object from one folder to another.
 */
public class MoveObjectRequestBean extends DynaGenericRequestBean {
	private ObjectLookupBean fromFolder = null;
	private ObjectLookupBean toFolder = null;
	private ObjectLookupBean object = null;

	public ObjectLookupBean getFromFolder() {
		return fromFolder;
	}

	public void setFromFolder(ObjectLookupBean fromFolder) {
		this.fromFolder = fromFolder;
	}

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
