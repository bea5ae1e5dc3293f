package valdator.roi.sessionfacade.beans;

import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.MetaDbPropertyEntryObjectClientBean;
import valdator.roi.ejb.common.SessionController;

/**
 * Creates or updates MetaDb property entries (attributes STRINGVALUE, STRINGARRAYVALUE,
 * ENTRYDATATYPE).
 */
public class MetaDbPropertyEntryObjectSessionFacade extends GlobalObjectSessionFacade {

	public MetaDbPropertyEntryObjectSessionFacade(SessionController sessionController) throws Exception {
		super(sessionController);
		setGlobalObjectClientBeanDefinition(new GlobalObjectClientBeanDefinition(sessionController,
				MetaDbPropertyEntryObjectClientBean.CLASS_NAME));
	}
}
