package valdator.roi.ejb.client.beans;

import valdator.roi.ejb.common.SessionController;

public class ObjectMediaObjectClientBeanDefinition extends ObjectFileObjectClientBeanDefinition {

	public ObjectMediaObjectClientBeanDefinition(SessionController sessionController) throws Exception {
		this(sessionController, "OBJECTMEDIAOBJECT");
	}

	public ObjectMediaObjectClientBeanDefinition(SessionController sessionController, String className) throws Exception {
		super(sessionController, className);
	}
}
