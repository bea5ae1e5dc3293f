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
}
