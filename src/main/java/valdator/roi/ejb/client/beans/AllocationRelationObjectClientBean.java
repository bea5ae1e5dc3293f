package valdator.roi.ejb.client.beans;

import valdator.roi.ejb.common.SessionController;

/**
 * A relation whose right object belongs to the left one.
 */
public class AllocationRelationObjectClientBean extends RelationObjectClientBean {

	public static String CLASS_NAME = "ALLOCATIONRELATIONOBJECT";

	public AllocationRelationObjectClientBean() {
	}

	/**
	 * when the left object is deleted, the object that belongs to it goes too
	 */
	public void deleteRightObject(SuperObjectClientBeanDefinition def) throws Exception {
		GlobalObjectClientBean rightObject = getRightObject();
		delete();
		if (rightObject != null) {
			rightObject.delete(def);
		}
	}

	public void deleteToRecycle(GlobalObjectClientBeanDefinition def) throws Exception {
		GlobalObjectClientBean rightObject = getRightObject();
		if (rightObject != null && !inBin(rightObject)) {
			rightObject.deleteToRecycling(def);
		}
	}

	public void undelete(GlobalObjectClientBeanDefinition def) throws Exception {
		GlobalObjectClientBean rightObject = getRightObject();
		if (rightObject != null && inBin(rightObject)) {
			rightObject.undelete(def);
		}
	}

	public void leaveAcl(AccessControlListObjectClientBean acl, SuperObjectClientBeanDefinition def) throws Exception {
		GlobalObjectClientBean rightObject = getRightObject();
		if (rightObject != null) {
			rightObject.leaveAcl(acl, def);
		}
	}

	/**
	 * the copy of the left object gets a copy of the object that belongs to it
	 */
	public void copyRightObject(SuperObjectClientBeanDefinition def, SuperObjectClientBean newLeftObject) throws Exception {
		GlobalObjectClientBean rightObject = getRightObject();
		if (rightObject != null) {
			SuperObjectClientBean copy = rightObject.copy((GlobalObjectClientBeanDefinition) rightObject.getNewDefinition(sessionController));
			((GlobalObjectClientBean) newLeftObject).addRelationship((GlobalObjectClientBean) copy,
					(RelationObjectClientBeanDefinition) getNewDefinition(sessionController));
		}
	}

	public SuperObjectClientBeanDefinition getNewDefinition(SessionController sessionController) throws Exception {
		return new AllocationRelationObjectClientBeanDefinition(sessionController, className);
	}
}
