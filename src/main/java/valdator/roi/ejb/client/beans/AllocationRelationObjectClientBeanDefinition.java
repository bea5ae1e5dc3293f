package valdator.roi.ejb.client.beans;

import valdator.roi.ejb.common.SessionController;

public class AllocationRelationObjectClientBeanDefinition extends RelationObjectClientBeanDefinition {

	public AllocationRelationObjectClientBeanDefinition(SessionController sessionController) throws Exception {
		this(sessionController, AllocationRelationObjectClientBean.CLASS_NAME);
	}

	public AllocationRelationObjectClientBeanDefinition(SessionController sessionController, String className) throws Exception {
		super(sessionController, className);
	}
}
