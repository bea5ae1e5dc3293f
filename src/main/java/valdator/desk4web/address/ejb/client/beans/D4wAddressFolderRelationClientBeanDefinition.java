/*
 * Definition for the address folder relation type, built on the folder-path relation definition
 * base with a session and a class name.
 */
package valdator.desk4web.address.ejb.client.beans;

import valdator.roi.ejb.client.beans.FolderPathRelationObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class D4wAddressFolderRelationClientBeanDefinition extends
		FolderPathRelationObjectClientBeanDefinition implements Serializable {

	/**
	 * Uses the type name declared on D4wAddressFolderRelationClientBean.
	 */
	public D4wAddressFolderRelationClientBeanDefinition(
			SessionController sessionController) throws Exception {
		super(sessionController, D4wAddressFolderRelationClientBean.CLASS_NAME);
	}

	/**
	 * Passes any given class name to the base constructor unchanged.
	 */
	public D4wAddressFolderRelationClientBeanDefinition(
			SessionController sessionController, String className)
			throws Exception {
		super(sessionController, className);
	}

}
