package valdator.roi.sessionfacade.beans;

import valdator.roi.ejb.client.beans.FolderObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

/**
 * Creates or updates MetaDb property bundles, the folders of the MetaDb settings tree.
 */
public class MetaDbPropertyBundleObjectSessionFacade extends FolderObjectSessionFacade {

	/** the class of property bundles */
	public static final String CLASS_NAME = "METADBPROPERTYBUNDLE";

	public MetaDbPropertyBundleObjectSessionFacade(SessionController sessionController) throws Exception {
		super(sessionController);
		gosfc.setGlobalObjectClientBeanDefinition(new FolderObjectClientBeanDefinition(sessionController, CLASS_NAME));
	}
}
