/*
 * Definition for address info objects whose two setters write the attribute keys declared on
 * D4wAddressInfoClientBean, so values set here are the ones that bean's getters read.
 */
package valdator.desk4web.address.ejb.client.beans;

import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class D4wAddressInfoClientBeanDefinition extends
		GlobalObjectClientBeanDefinition implements Serializable {

	/**
	 * Binds the definition to the D4WADDRESSINFO type name.
	 */
	public D4wAddressInfoClientBeanDefinition(
			SessionController sessionController) throws Exception {
		super(sessionController, D4wAddressInfoClientBean.CLASS_NAME);
	}

	public D4wAddressInfoClientBeanDefinition(
			SessionController sessionController, String className)
			throws Exception {
		super(sessionController, className);
	}

	public void setJobTitle(java.lang.String value) throws Exception {
		setAttribute(D4wAddressInfoClientBean.JOBTITLE_ATTRIBUTE, AttributeValue
				.newAttributeValueObject(value));
	}
	
	/**
	 * The int is wrapped as an AttributeValue and read back by getActivityRate through getInteger.
	 */
	public void setActivityRate(int value) throws Exception {
		setAttribute(D4wAddressInfoClientBean.ACTIVITYRATE_ATTRIBUTE, AttributeValue
				.newAttributeValueObject(value));
	}	

}
