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
}
