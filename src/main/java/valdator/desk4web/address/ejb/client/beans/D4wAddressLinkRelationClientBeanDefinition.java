/*
 * Definition for address link relations, built on the allocation relation definition base with a
 * session and a type name.
 */
package valdator.desk4web.address.ejb.client.beans;

import valdator.roi.ejb.client.beans.AllocationRelationObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class D4wAddressLinkRelationClientBeanDefinition extends
		AllocationRelationObjectClientBeanDefinition implements Serializable {

	public D4wAddressLinkRelationClientBeanDefinition(
			SessionController sessionController) throws Exception {
		// Uses the D4WADDRESSLINKRELATION type name from the relation bean.
		super(sessionController, D4wAddressLinkRelationClientBean.CLASS_NAME);
	}

	public D4wAddressLinkRelationClientBeanDefinition(
			SessionController sessionController, String className)
			throws Exception {
		super(sessionController, className);
	}

}
