/*
 * Definition for D4wForumLinkClientBean; it binds the link base definition either to D4WFORUMLINK
 * or to a given class name.
 */
package valdator.desk4web.forum.ejb.client.beans;

import valdator.roi.ejb.client.beans.LinkObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class D4wForumLinkClientBeanDefinition extends
		LinkObjectClientBeanDefinition implements Serializable {

	/**
	 * D4wForumLinkClientBean.getNewDefinition uses this constructor.
	 */
	public D4wForumLinkClientBeanDefinition(
			SessionController sessionController) throws Exception {
		super(sessionController, D4wForumLinkClientBean.CLASS_NAME);
	}

	/**
	 * Hands any given class name straight to the base definition.
	 */
	public D4wForumLinkClientBeanDefinition(
			SessionController sessionController, String className)
			throws Exception {
		super(sessionController, className);
	}
}
