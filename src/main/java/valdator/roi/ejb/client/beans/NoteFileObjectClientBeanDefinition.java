package valdator.roi.ejb.client.beans;

import valdator.roi.ejb.common.SessionController;

public class NoteFileObjectClientBeanDefinition extends ObjectFileObjectClientBeanDefinition {

	public NoteFileObjectClientBeanDefinition(SessionController sessionController) throws Exception {
		this(sessionController, NoteFileObjectClientBean.CLASS_NAME);
	}

	public NoteFileObjectClientBeanDefinition(SessionController sessionController, String className) throws Exception {
		super(sessionController, className);
	}
}
