/*
 * Definition for address link objects, bound by default to the D4WADDRESSLINK type, that can set
 * the default-link flag before use.
 */
package valdator.desk4web.address.ejb.client.beans;

import valdator.roi.ejb.client.beans.LinkObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class D4wAddressLinkClientBeanDefinition extends
		LinkObjectClientBeanDefinition implements Serializable {

	public D4wAddressLinkClientBeanDefinition(
			SessionController sessionController) throws Exception {
		super(sessionController, D4wAddressLinkClientBean.CLASS_NAME);
	}

	public D4wAddressLinkClientBeanDefinition(
			SessionController sessionController, String className)
			throws Exception {
		super(sessionController, className);
	}
	
	/**
	 * Writes DEFAULTLINK under the same key that D4wAddressLinkClientBean.getDefaultLink reads as
	 * a boolean.
	 */
	public void setDefaultLink(boolean value) throws Exception {
		setAttribute(D4wAddressLinkClientBean.DEFAULTLINK_ATTRIBUTE, AttributeValue.newAttributeValueObject(value));
	}	

}
