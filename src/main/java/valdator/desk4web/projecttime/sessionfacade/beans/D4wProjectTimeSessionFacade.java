/*
 * Session facade for project-time objects that plugs the project-time client bean definition into
 * GlobalObjectSessionFacade.
 */
package valdator.desk4web.projecttime.sessionfacade.beans;

import valdator.desk4web.projecttime.ejb.client.beans.D4wProjectTimeClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.GlobalObjectSessionFacade;

public class D4wProjectTimeSessionFacade extends GlobalObjectSessionFacade{

	public D4wProjectTimeSessionFacade(SessionController sessionController) throws Exception{
		super(sessionController);
		// The definition is built with the same session controller that was given to the parent
		// constructor.
		setGlobalObjectClientBeanDefinition(new D4wProjectTimeClientBeanDefinition(sessionController));
	}
}
