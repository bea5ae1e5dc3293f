package valdator.ngos.dynawebservices.client.beans.filing;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;

/**
 * Request locking an object with a lock state.
 */
public class LockObjectRequestBean extends DynaGenericRequestBean {
	private ObjectLookupBean object = null;
	private int lockState = 0;

	public ObjectLookupBean getObject() {
		return object;
	}

	public void setObject(ObjectLookupBean object) {
		this.object = object;
	}

	public int getLockState() {
		return lockState;
	}

	public void setLockState(int lockState) {
		this.lockState = lockState;
	}
}
