package valdator.desk4web.address.sessionfacade.beans;

import valdator.desk4web.address.ejb.client.beans.D4wAddressFolderClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.FolderObjectSessionFacade;

/**
 * Creates or updates address folders (D4WADDRESSFOLDER).
 */
public class D4wAddressFolderSessionFacade extends FolderObjectSessionFacade {

	public D4wAddressFolderSessionFacade(SessionController sessionController) throws Exception {
		super(sessionController);
		gosfc.setGlobalObjectClientBeanDefinition(new D4wAddressFolderClientBeanDefinition(sessionController));
	}
}
