package valdator.roi.ejb.client.beans;

import valdator.roi.ejb.common.SessionController;

public class NoteFileObjectClientBean extends ObjectFileObjectClientBean {

	public static String CLASS_NAME = "NOTEFILEOBJECT";

	public NoteFileObjectClientBean() {
	}

	public SuperObjectClientBeanDefinition getNewDefinition(SessionController sessionController) throws Exception {
		return new NoteFileObjectClientBeanDefinition(sessionController, className);
	}
}
