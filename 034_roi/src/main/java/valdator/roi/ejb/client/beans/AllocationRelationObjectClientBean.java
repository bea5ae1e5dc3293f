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

	public SuperObjectClientBeanDefinition getNewDefinition(SessionController sessionController) throws Exception {
		return new AllocationRelationObjectClientBeanDefinition(sessionController, className);
	}
}
