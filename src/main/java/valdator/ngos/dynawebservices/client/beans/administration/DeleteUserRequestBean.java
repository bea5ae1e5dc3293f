package valdator.ngos.dynawebservices.client.beans.administration;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;

/**
 * Request deleting a user, handing the objects to the owning user.
 */
public class DeleteUserRequestBean extends DynaGenericRequestBean {
	private ObjectLookupBean user = null;
	private ObjectLookupBean owningUser = null;
	private boolean deleteHomeFolder = false;

	public ObjectLookupBean getUser() {
		return user;
	}

	public void setUser(ObjectLookupBean user) {
		this.user = user;
	}

	public ObjectLookupBean getOwningUser() {
		return owningUser;
	}

	public void setOwningUser(ObjectLookupBean owningUser) {
		this.owningUser = owningUser;
	}

	public boolean isDeleteHomeFolder() {
		return deleteHomeFolder;
	}

	public void setDeleteHomeFolder(boolean deleteHomeFolder) {
		this.deleteHomeFolder = deleteHomeFolder;
	}
}
