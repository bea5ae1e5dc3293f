/*
 * Client-side path relation between wiki folders. It adds no attributes and only makes new
 * definitions D4wWikiFolderPathRelationClientBeanDefinition objects.
 */
package valdator.desk4web.wiki.ejb.client.beans;

import valdator.roi.ejb.client.beans.FolderPathRelationObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

/**
 * Nodelink/Path FolderObjectPath
 */
public class D4wWikiFolderPathRelationClientBean extends FolderPathRelationObjectClientBean implements Serializable
{
  /**
	 * Class name
	 */
	public static String CLASS_NAME = "D4WWIKIFOLDERPATHRELATION";

	@Override
    public SuperObjectClientBeanDefinition getNewDefinition(SessionController sessionController) throws Exception {
		// The definition's class is CLASS_NAME, "D4WWIKIFOLDERPATHRELATION".
		return new D4wWikiFolderPathRelationClientBeanDefinition(sessionController);
	}
}
