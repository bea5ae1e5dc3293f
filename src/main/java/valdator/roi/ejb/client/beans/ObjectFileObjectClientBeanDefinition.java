package valdator.roi.ejb.client.beans;

import valdator.roi.ejb.common.SessionController;

public class ObjectFileObjectClientBeanDefinition extends FileObjectClientBeanDefinition {

	public ObjectFileObjectClientBeanDefinition(SessionController sessionController) throws Exception {
		this(sessionController, ObjectFileObjectClientBean.CLASS_NAME);
	}

	public ObjectFileObjectClientBeanDefinition(SessionController sessionController, String className) throws Exception {
		super(sessionController, className);
	}
}
