package valdator.ngos.dynawebservices.client.beans.filing;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;

/**
 * Request unlocking an object.
 */
public class UnlockObjectRequestBean extends DynaGenericRequestBean {
	private ObjectLookupBean object = null;

	public ObjectLookupBean getObject() {
		return object;
	}

	public void setObject(ObjectLookupBean object) {
		this.object = object;
	}
}
