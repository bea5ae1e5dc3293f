package valdator.roi.ejb.client.beans;

import valdator.roi.ejb.common.SessionController;

public class NoteLinkObjectClientBean extends LinkObjectClientBean {

	public static String CLASS_NAME = "NOTELINKOBJECT";

	public NoteLinkObjectClientBean() {
	}

	public SuperObjectClientBeanDefinition getNewDefinition(SessionController sessionController) throws Exception {
		return new NoteLinkObjectClientBeanDefinition(sessionController, className);
	}
}
