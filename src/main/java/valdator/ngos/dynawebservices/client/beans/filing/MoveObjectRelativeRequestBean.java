package valdator.ngos.dynawebservices.client.beans.filing;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;

/**
 * Request moving an object to a folder given by a path relative to its own folder.
 */
public class MoveObjectRelativeRequestBean extends DynaGenericRequestBean {
	private ObjectLookupBean object = null;
	private String toFolder = null;

	public ObjectLookupBean getObject() {
		return object;
	}

	public void setObject(ObjectLookupBean object) {
		this.object = object;
	}

	public String getToFolder() {
		return toFolder;
	}

	public void setToFolder(String toFolder) {
		this.toFolder = toFolder;
	}
}
