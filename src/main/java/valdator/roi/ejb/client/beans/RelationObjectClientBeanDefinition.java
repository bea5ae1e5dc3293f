package valdator.roi.ejb.client.beans;

import valdator.roi.ejb.common.SessionController;

public class RelationObjectClientBeanDefinition extends GlobalObjectClientBeanDefinition {

	public RelationObjectClientBeanDefinition(SessionController sessionController) throws Exception {
		this(sessionController, RelationObjectClientBean.CLASS_NAME);
	}

	public RelationObjectClientBeanDefinition(SessionController sessionController, String className) throws Exception {
		super(sessionController, className);
	}
}
