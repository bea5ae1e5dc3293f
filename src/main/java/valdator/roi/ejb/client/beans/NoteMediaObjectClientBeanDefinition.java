package valdator.roi.ejb.client.beans;

import valdator.roi.ejb.common.SessionController;

public class NoteMediaObjectClientBeanDefinition extends ObjectFileObjectClientBeanDefinition {

	public NoteMediaObjectClientBeanDefinition(SessionController sessionController) throws Exception {
		this(sessionController, NoteMediaObjectClientBean.CLASS_NAME);
	}

	public NoteMediaObjectClientBeanDefinition(SessionController sessionController, String className) throws Exception {
		super(sessionController, className);
	}
}
