package valdator.roi.ejb.client.beans;

import valdator.roi.ejb.common.SessionController;

public class NoteMediaObjectClientBean extends ObjectFileObjectClientBean {

	public static String CLASS_NAME = "NOTEMEDIAOBJECT";

	public NoteMediaObjectClientBean() {
	}

	public SuperObjectClientBeanDefinition getNewDefinition(SessionController sessionController) throws Exception {
		return new NoteMediaObjectClientBeanDefinition(sessionController, className);
	}
}
