package valdator.roi.ejb.client.beans;

import valdator.roi.ejb.common.SessionController;

public class LinkObjectClientBeanDefinition extends GlobalObjectClientBeanDefinition {

	public LinkObjectClientBeanDefinition(SessionController sessionController) throws Exception {
		this(sessionController, LinkObjectClientBean.CLASS_NAME);
	}

	public LinkObjectClientBeanDefinition(SessionController sessionController, String className) throws Exception {
		super(sessionController, className);
	}
}
