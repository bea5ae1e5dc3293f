package valdator.ngos.dynawebservices.client.beans.administration;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;

/**
 * The free space of the repository's database in bytes.
 */
public class GetFreeDBSizeResponseBean extends DynaGenericResponseBean {
	private long freeDBSize = 0;

	public long getFreeDBSize() {
		return freeDBSize;
	}

	public void setFreeDBSize(long freeDBSize) {
		this.freeDBSize = freeDBSize;
	}
}
