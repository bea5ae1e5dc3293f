package valdator.roi.ejb.client.beans;

import valdator.roi.ejb.common.SessionController;

public class FolderPathRelationObjectClientBeanDefinition extends RelationObjectClientBeanDefinition {

	public FolderPathRelationObjectClientBeanDefinition(SessionController sessionController) throws Exception {
		this(sessionController, FolderPathRelationObjectClientBean.CLASS_NAME);
	}

	public FolderPathRelationObjectClientBeanDefinition(SessionController sessionController, String className) throws Exception {
		super(sessionController, className);
	}
}
