package valdator.roi.ejb.client.beans;

import valdator.roi.ejb.common.SessionController;

public class LinkObjectClientBean extends GlobalObjectClientBean {

	public static String CLASS_NAME = "LINKOBJECT";

	public LinkObjectClientBean() {
	}

	public SuperObjectClientBeanDefinition getNewDefinition(SessionController sessionController) throws Exception {
		return new LinkObjectClientBeanDefinition(sessionController, className);
	}
}
