package valdator.ngos.dynawebservices.client.beans.filing;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;

/**
 * The id of the document stored.
 */
public class UploadFileResponseBean extends DynaGenericResponseBean {
	private String objectId = null;

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}
}
