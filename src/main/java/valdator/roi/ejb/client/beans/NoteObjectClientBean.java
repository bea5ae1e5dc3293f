package valdator.roi.ejb.client.beans;

import valdator.roi.ejb.common.SessionController;

public class NoteObjectClientBean extends FileObjectClientBean {

	public static String CLASS_NAME = "NOTEOBJECT";

	public static final String SUBJECT_ATTRIBUTE = "SUBJECT";

	public NoteObjectClientBean() {
	}

	public String getSubject() throws Exception {
		return getAttribute(SUBJECT_ATTRIBUTE).getString();
	}

	public SuperObjectClientBeanDefinition getNewDefinition(SessionController sessionController) throws Exception {
		return new NoteObjectClientBeanDefinition(sessionController, className);
	}
}
