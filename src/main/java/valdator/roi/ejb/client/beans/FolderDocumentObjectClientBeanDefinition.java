package valdator.roi.ejb.client.beans;

import valdator.roi.ejb.common.SessionController;

public class FolderDocumentObjectClientBeanDefinition extends FolderObjectClientBeanDefinition {

	public FolderDocumentObjectClientBeanDefinition(SessionController sessionController) throws Exception {
		this(sessionController, "FOLDERDOCUMENTOBJECT");
	}

	public FolderDocumentObjectClientBeanDefinition(SessionController sessionController, String className) throws Exception {
		super(sessionController, className);
	}
}
