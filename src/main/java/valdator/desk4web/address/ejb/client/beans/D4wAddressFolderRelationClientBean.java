/*
 * Folder-path relation whose deleteRightObject decides, for a right object that is the main object
 * of the definition, whether to delete that object or only this link; a non-main object only loses
 * the link. isAddressObject treats D4wAddressClientBean and D4wAddressBookClientBean instances,
 * including subclasses, as address parents.
 */
package valdator.desk4web.address.ejb.client.beans;

public class D4wAddressFolderRelationClientBean extends valdator.roi.ejb.client.beans.FolderPathRelationObjectClientBean implements java.io.Serializable {

	public static String CLASS_NAME = "D4WADDRESSFOLDERRELATION";

	public valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition getNewDefinition(valdator.roi.ejb.common.SessionController sessionController) throws Exception {
		return new D4wAddressFolderRelationClientBeanDefinition(sessionController);
	}

	/**
	 * If the right object cannot be loaded, the exception is passed to the caller and nothing is deleted.
	 */
	public void deleteRightObject(valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition def) throws Exception {
		valdator.roi.ejb.client.beans.GlobalObjectClientBean gocb = null;
		try {
			gocb = getRightObject();
		}
		catch (Exception e) {
			throw e;
		}
		if (gocb != null) {
			valdator.roi.ejb.common.CheckUtils cu = new valdator.roi.ejb.common.CheckUtils();
			if (cu.isThisTheMainObject(sessionController, (valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition) def, gocb)) {
				valdator.roi.ejb.client.beans.RelationObjectClientBean[] relArr = null;
				if (def.getSystemOption("deleteAllReferences") == null) {
					relArr = gocb.getLeftwardRelations(valdator.roi.ejb.client.beans.FolderRelationObjectClientBean.CLASS_NAME);
				}
				// True only when folder relations were collected and there is more than one,
				// meaning the object is filed in several places. Otherwise the object itself is
				// deleted, including when deleteAllReferences is set and relArr stays null.
				if (relArr != null && (relArr == null || relArr.length > 1)) {
					// den parent holen
					valdator.roi.ejb.client.beans.FolderObjectClientBean parent = (valdator.roi.ejb.client.beans.FolderObjectClientBean) this.getLeftObject();

					if (isAddressObject(parent)) {
						valdator.roi.ejb.client.beans.FolderObjectClientBean[] parents = gocb.getParents();
						int parentcounter = 0;
						if (parents != null) {
							int len = parents.length;
							for (int i = 0; i < len; i++) {
								if (isAddressObject(parents[i])) {
									parentcounter++;
								}
							}
						}
						// For parents [addressFolder, plainFolder] the count is 1, so the object
						// is deleted with deleteAllReferencesFromThisObject set. For
						// [addressFolder, addressBook] the count is 2, so only this relation is
						// removed.
						if (parentcounter == 1) {
							def.setSystemOption("deleteAllReferencesFromThisObject", "");
							gocb.delete(def);
						}
						else {
							delete(def);
						}
					}
					else {
						delete(def);
					}
				}
				else {
					gocb.delete(def);
				}
			}
			else {
				delete(def);
			}
		}
	}

	private boolean isAddressObject(valdator.roi.ejb.client.beans.GlobalObjectClientBean gocb) throws Exception {
		boolean bRet = false;
		if (gocb instanceof D4wAddressClientBean || gocb instanceof D4wAddressBookClientBean) {
			bRet = true;
		}
		return bRet;
	}

}
