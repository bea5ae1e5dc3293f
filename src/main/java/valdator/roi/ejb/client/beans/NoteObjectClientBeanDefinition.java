package valdator.roi.ejb.client.beans;

import valdator.roi.ejb.common.SessionController;

public class NoteObjectClientBeanDefinition extends FileObjectClientBeanDefinition {

	public NoteObjectClientBeanDefinition(SessionController sessionController) throws Exception {
		this(sessionController, NoteObjectClientBean.CLASS_NAME);
	}

	public NoteObjectClientBeanDefinition(SessionController sessionController, String className) throws Exception {
		super(sessionController, className);
	}
}
