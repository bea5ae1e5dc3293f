/*
 * Client-side bean of the type that D4wForumClientBean.getLinks returns; on top of
 * LinkObjectClientBean it adds a class name, a definition factory and a display rule.
 */
package valdator.desk4web.forum.ejb.client.beans;

import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.LinkObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class D4wForumLinkClientBean extends LinkObjectClientBean implements
		Serializable {

	/**
	 * D4wForumLinkClientBeanDefinition's one-argument constructor passes this class name to the
	 * base definition.
	 */
	public static String CLASS_NAME = "D4WFORUMLINK";

	public SuperObjectClientBeanDefinition getNewDefinition(SessionController sessionController)
			throws Exception {
		return new D4wForumLinkClientBeanDefinition(sessionController);
	}
	
	/**
	 * Hands display to getMainObject(), as the file and media beans do.
	 */
	public GlobalObjectClientBean getDisplayableObject() throws Exception {
		return getMainObject();
	}

}
