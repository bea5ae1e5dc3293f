package valdator.roi.ejb.client.beans;

/**
 * A relation that files the right object in the left folder.
 */
public class FolderRelationObjectClientBean extends RelationObjectClientBean {

	public static String CLASS_NAME = "FOLDERRELATIONOBJECT";

	public FolderRelationObjectClientBean() {
	}

	/**
	 * when the folder is deleted, its item goes too unless another folder still holds it
	 */
	public void deleteRightObject(SuperObjectClientBeanDefinition def) throws Exception {
		GlobalObjectClientBean item = getRightObject();
		delete();
		if (item != null && item.getParents().length == 0) {
			item.delete(def);
		}
	}

	/**
	 * the item goes to the recycle bin too unless a folder outside the bin still holds it
	 */
	public void deleteToRecycle(GlobalObjectClientBeanDefinition def) throws Exception {
		GlobalObjectClientBean item = getRightObject();
		if (item == null || inBin(item)) {
			return;
		}
		for (FolderObjectClientBean parent : item.getParents()) {
			if (!inBin(parent)) {
				return;
			}
		}
		item.deleteToRecycling(def);
	}

	public void undelete(GlobalObjectClientBeanDefinition def) throws Exception {
		GlobalObjectClientBean item = getRightObject();
		if (item != null && inBin(item)) {
			item.undelete(def);
		}
	}

	public void leaveAcl(AccessControlListObjectClientBean acl, SuperObjectClientBeanDefinition def) throws Exception {
		GlobalObjectClientBean item = getRightObject();
		if (item != null) {
			item.leaveAcl(acl, def);
		}
	}

	/**
	 * a copy of the folder holds a copy of the item
	 */
	public void copyRightObject(SuperObjectClientBeanDefinition def, SuperObjectClientBean newLeftObject) throws Exception {
		GlobalObjectClientBean item = getRightObject();
		if (item != null) {
			GlobalObjectClientBeanDefinition itemDef = (GlobalObjectClientBeanDefinition) item.getNewDefinition(sessionController);
			itemDef.setAddToFolderOption((FolderObjectClientBean) newLeftObject);
			item.copy(itemDef);
		}
	}
}
