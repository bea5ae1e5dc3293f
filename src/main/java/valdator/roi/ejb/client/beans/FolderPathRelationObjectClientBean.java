package valdator.roi.ejb.client.beans;

import valdator.roi.ejb.common.SessionController;

public class FolderPathRelationObjectClientBean extends FolderRelationObjectClientBean {

	public static String CLASS_NAME = "FOLDERPATHRELATIONOBJECT";

	public FolderPathRelationObjectClientBean() {
	}

	public SuperObjectClientBeanDefinition getNewDefinition(SessionController sessionController) throws Exception {
		return new FolderPathRelationObjectClientBeanDefinition(sessionController, className);
	}
}
