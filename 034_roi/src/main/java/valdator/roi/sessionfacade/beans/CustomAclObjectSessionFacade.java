package valdator.roi.sessionfacade.beans;

import valdator.roi.ejb.client.beans.AccessControlListObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

/**
 * Creates or updates access control lists.
 */
public class CustomAclObjectSessionFacade extends GlobalObjectSessionFacade {

	public CustomAclObjectSessionFacade(SessionController sessionController) throws Exception {
		super(sessionController);
		setGlobalObjectClientBeanDefinition(new GlobalObjectClientBeanDefinition(sessionController,
				AccessControlListObjectClientBean.CLASS_NAME));
	}
}
