/*
 * Definition for wiki folder path relations; by default the class is D4WWIKIFOLDERPATHRELATION, or
 * a class name given by the caller.
 */
package valdator.desk4web.wiki.ejb.client.beans;

import valdator.roi.ejb.client.beans.FolderPathRelationObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

/**
 * Definition for D4w objects
 */
public class D4wWikiFolderPathRelationClientBeanDefinition extends FolderPathRelationObjectClientBeanDefinition implements Serializable {
	public D4wWikiFolderPathRelationClientBeanDefinition(SessionController ctr)
			throws Exception {
		super(ctr, D4wWikiFolderPathRelationClientBean.CLASS_NAME);
	}

	/**
	 * Passes the given class name through unchanged to the base definition.
	 */
	public D4wWikiFolderPathRelationClientBeanDefinition(SessionController ctr, String className) throws Exception {
		super(ctr, className);
	}
}
