package valdator.roi.sessionfacade.beans;

import valdator.roi.ejb.client.beans.FolderObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

/**
 * Creates or updates folders.
 */
public class FolderObjectSessionFacade extends GlobalObjectSessionFacade {

	/** the facade whose definition subclasses replace; this facade itself */
	protected FolderObjectSessionFacade gosfc = this;

	private boolean classnameFromDestinationFolder = false;

	public FolderObjectSessionFacade(SessionController sessionController) throws Exception {
		super(sessionController);
		setGlobalObjectClientBeanDefinition(new FolderObjectClientBeanDefinition(sessionController));
	}

	/**
	 * with true, the destination folder decides the class of the new folder
	 */
	public void setClassnameFromDestinationFolder(boolean classnameFromDestinationFolder) {
		this.classnameFromDestinationFolder = classnameFromDestinationFolder;
	}

	protected SuperObjectClientBeanDefinition createDefinition() throws Exception {
		return (classnameFromDestinationFolder && destinationFolder != null)
				? destinationFolder.getFolderObjectCreateDefinition(sessionController, this) : super.createDefinition();
	}
}
