package valdator.roi.ejb.client.beans;

import valdator.roi.ejb.common.SessionController;

public class ObjectFileObjectClientBean extends FileObjectClientBean {

	public static String CLASS_NAME = "OBJECTFILEOBJECT";

	public ObjectFileObjectClientBean() {
	}

	public SuperObjectClientBeanDefinition getNewDefinition(SessionController sessionController) throws Exception {
		return new ObjectFileObjectClientBeanDefinition(sessionController, className);
	}
}
