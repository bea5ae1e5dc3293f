package valdator.roi.ejb.client.beans;

import valdator.roi.ejb.common.SessionController;

public class FileObjectClientBeanDefinition extends GlobalObjectClientBeanDefinition {

	public FileObjectClientBeanDefinition(SessionController sessionController) throws Exception {
		this(sessionController, FileObjectClientBean.CLASS_NAME);
	}

	public FileObjectClientBeanDefinition(SessionController sessionController, String className) throws Exception {
		super(sessionController, className);
	}
}
