package valdator.ngos.dynawebservices.client.beans.filing;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;

/**
 * Request removing an object from a folder.
 */
public class RemoveItemFromFolderRequestBean extends DynaGenericRequestBean {
	private ObjectLookupBean fromFolder = null;
	private ObjectLookupBean object = null;

	public ObjectLookupBean getFromFolder() {
		return fromFolder;
	}

	public void setFromFolder(ObjectLookupBean fromFolder) {
		this.fromFolder = fromFolder;
	}

	public ObjectLookupBean getObject() {
		return object;
	}

	public void setObject(ObjectLookupBean object) {
		this.object = object;
	}
}
