package valdator.ngos.dynawebservices.client.beans.filing;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;

/**
 * Request deleting an object, or moving it to the recycle bin.
 */
public class DeleteObjectRequestBean extends DynaGenericRequestBean {
	private ObjectLookupBean object = null;
	private boolean deleteToReycle = false;

	public ObjectLookupBean getObject() {
		return object;
	}

	public void setObject(ObjectLookupBean object) {
		this.object = object;
	}

	public boolean getDeleteToReycle() {
		return deleteToReycle;
	}

	public void setDeleteToReycle(boolean deleteToReycle) {
		this.deleteToReycle = deleteToReycle;
	}
}
