/*
 * Definition for D4wForumFileClientBean; it binds the object-file base definition either to
 * D4WFORUMFILE or to a given class name.
 */
package valdator.desk4web.forum.ejb.client.beans;

import valdator.roi.ejb.client.beans.ObjectFileObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class D4wForumFileClientBeanDefinition extends
		ObjectFileObjectClientBeanDefinition implements Serializable {

	/**
	 * D4wForumFileClientBean.getNewDefinition uses this constructor.
	 */
	public D4wForumFileClientBeanDefinition(
			SessionController sessionController) throws Exception {
		super(sessionController, D4wForumFileClientBean.CLASS_NAME);
	}

	/**
	 * Hands any given class name straight to the base definition.
	 */
	public D4wForumFileClientBeanDefinition(
			SessionController sessionController, String className)
			throws Exception {
		super(sessionController, className);
	}
}
