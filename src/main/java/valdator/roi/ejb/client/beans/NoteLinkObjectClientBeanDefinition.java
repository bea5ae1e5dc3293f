package valdator.roi.ejb.client.beans;

import valdator.roi.ejb.common.SessionController;

public class NoteLinkObjectClientBeanDefinition extends LinkObjectClientBeanDefinition {

	public NoteLinkObjectClientBeanDefinition(SessionController sessionController) throws Exception {
		this(sessionController, NoteLinkObjectClientBean.CLASS_NAME);
	}

	public NoteLinkObjectClientBeanDefinition(SessionController sessionController, String className) throws Exception {
		super(sessionController, className);
	}
}
