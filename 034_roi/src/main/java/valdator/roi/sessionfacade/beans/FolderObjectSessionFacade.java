package valdator.roi.sessionfacade.beans;

import valdator.roi.ejb.client.beans.FolderObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

/**
 * Creates or updates folders.
 */
public class FolderObjectSessionFacade extends GlobalObjectSessionFacade {

	/** the facade whose definition subclasses replace; this facade itself */
	protected FolderObjectSessionFacade gosfc = this;

	public FolderObjectSessionFacade(SessionController sessionController) throws Exception {
		super(sessionController);
		setGlobalObjectClientBeanDefinition(new FolderObjectClientBeanDefinition(sessionController));
	}
}
