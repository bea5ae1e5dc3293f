package valdator.roi.ejb.client.beans;

import valdator.roi.ejb.common.SessionController;

/**
 * A relation between a left and a right object. When the left object is deleted, the relation
 * decides what happens to the right one: a plain relation only goes itself.
 */
public class RelationObjectClientBean extends GlobalObjectClientBean {

	public static String CLASS_NAME = "RELATIONOBJECT";

	public static final String LEFTOBJECT_ATTRIBUTE = "LEFTOBJECT";

	public static final String RIGHTOBJECT_ATTRIBUTE = "RIGHTOBJECT";

	public RelationObjectClientBean() {
	}

	public SuperObjectClientBeanDefinition getNewDefinition(SessionController sessionController) throws Exception {
		return new RelationObjectClientBeanDefinition(sessionController, className);
	}

	public GlobalObjectClientBean getLeftObject() throws Exception {
		return getAttribute(LEFTOBJECT_ATTRIBUTE).getGlobalObjectClientBean(sessionController);
	}

	public GlobalObjectClientBean getRightObject() throws Exception {
		return getAttribute(RIGHTOBJECT_ATTRIBUTE).getGlobalObjectClientBean(sessionController);
	}

	/**
	 * called when the left object is deleted
	 */
	public void deleteRightObject(SuperObjectClientBeanDefinition def) throws Exception {
		delete();
	}

	/**
	 * called when the left object goes to the recycle bin
	 */
	public void deleteToRecycle(GlobalObjectClientBeanDefinition def) throws Exception {
	}

	public void deleteToRecycle(GlobalObjectClientBeanDefinition def, int depth) throws Exception {
		deleteToRecycle(def);
	}

	/**
	 * called when the left object comes back from the recycle bin
	 */
	public void undelete(GlobalObjectClientBeanDefinition def) throws Exception {
	}

	/**
	 * called when the left object gets the ACL
	 */
	public void leaveAcl(AccessControlListObjectClientBean acl, SuperObjectClientBeanDefinition def) throws Exception {
	}

	/**
	 * called when the left object is copied: the copy is related to the same right object
	 */
	public void copyRightObject(SuperObjectClientBeanDefinition def, SuperObjectClientBean newLeftObject) throws Exception {
		((GlobalObjectClientBean) newLeftObject).addRelationship(getRightObject(),
				(RelationObjectClientBeanDefinition) getNewDefinition(sessionController));
	}

	/**
	 * whether the object is in the recycle bin
	 */
	protected static boolean inBin(GlobalObjectClientBean object) {
		return object.getAttribute(DELETOR_ATTRIBUTE).getAttributeValue() != null;
	}
}
