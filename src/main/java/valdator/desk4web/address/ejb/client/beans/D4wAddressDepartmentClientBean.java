/*
 * Address node that finds and caches the organisation it sits under. getOrganisation runs the
 * folder-path search once and then returns the cached result, including a null result when no
 * organisation was found.
 */
package valdator.desk4web.address.ejb.client.beans;

public class D4wAddressDepartmentClientBean extends valdator.desk4web.address.ejb.client.beans.D4wAddressClientBean implements java.io.Serializable {

	public static String CLASS_NAME = "D4WADDRESSDEPARTMENT";

	private boolean isOrganisationFilled = false;

	private D4wAddressOrganisationClientBean organisation = null;

	public valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition getNewDefinition(valdator.roi.ejb.common.SessionController sessionController) throws Exception {
		return new D4wAddressDepartmentClientBeanDefinition(sessionController);
	}

	public D4wAddressOrganisationClientBean getOrganisation() throws Exception {
		if (!isOrganisationFilled) {
			fillOrganisation();
		}
		return organisation;
	}

	private void fillOrganisation() throws Exception {
		fillOrganisationFromParent(this);
	}

	@SuppressWarnings("rawtypes")
	private void fillOrganisationFromParent(valdator.roi.ejb.client.beans.GlobalObjectClientBean clentBean) throws Exception {
		java.util.Hashtable allFolders = clentBean.getAllFolderPathObjects();
		java.util.Enumeration enumeration = allFolders.elements();
		// The flag is set before the paths are walked, so a search that finds nothing still counts
		// as done and is not repeated.
		isOrganisationFilled = true;
		while (enumeration.hasMoreElements()) {
			java.util.Vector allFolderObjects = (java.util.Vector) enumeration.nextElement();
			if (allFolderObjects != null) {
				int len = allFolderObjects.size();
				// Each path Vector is walked from its last element toward its first, and the first
				// organisation met is kept. The null check stops later paths from replacing it,
				// because break only leaves the inner loop.
				for (int i = len - 1; i >= 0; i--) {
					valdator.roi.ejb.client.beans.GlobalObjectClientBean parentFolder = (valdator.roi.ejb.client.beans.GlobalObjectClientBean) allFolderObjects.elementAt(i);
					if (organisation == null && parentFolder instanceof D4wAddressOrganisationClientBean) {
						organisation = (D4wAddressOrganisationClientBean) parentFolder;
						break;
					}
				}
			}
		}

	}

}
