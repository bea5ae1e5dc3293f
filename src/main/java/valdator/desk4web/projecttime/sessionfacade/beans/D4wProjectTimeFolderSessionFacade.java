/*
 * Session facade for project-time folders. It reuses FolderObjectSessionFacade and, once the
 * parent constructor has run with the session, installs the project-time folder client bean
 * definition on the inherited gosfc.
 */
package valdator.desk4web.projecttime.sessionfacade.beans;

import valdator.desk4web.projecttime.ejb.client.beans.D4wProjectTimeFolderClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.FolderObjectSessionFacade;

public class D4wProjectTimeFolderSessionFacade extends FolderObjectSessionFacade{
	
	public D4wProjectTimeFolderSessionFacade(SessionController sessionController)throws Exception{		
		super(sessionController);
		// gosfc is only set up after super has run, so this step must stay after the parent
		// constructor.
		gosfc.setGlobalObjectClientBeanDefinition(new D4wProjectTimeFolderClientBeanDefinition(sessionController));		
	}
}
