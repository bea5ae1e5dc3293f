/*
 * Definition counterpart of D4wAddressEmailClientBean, built for a session and a class name. Its
 * setters write the e-mail bean's attribute keys, so values set here are read by that bean's
 * getters. The one-argument constructor fixes the class name to D4WADDRESSEMAIL.
 */
package valdator.desk4web.address.ejb.client.beans;

public class D4wAddressEmailClientBeanDefinition extends valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition implements java.io.Serializable {

	public D4wAddressEmailClientBeanDefinition(valdator.roi.ejb.common.SessionController sessionController) throws Exception {
		super(sessionController, D4wAddressEmailClientBean.CLASS_NAME);
	}

	public D4wAddressEmailClientBeanDefinition(valdator.roi.ejb.common.SessionController sessionController, String className) throws Exception {
		super(sessionController, className);
	}

	public void setType(String value) throws Exception {
		setAttribute(D4wAddressEmailClientBean.TYPE_ATTRIBUTE, valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));
	}

	/**
	 * The default flag is stored as a boolean AttributeValue, which matches the bean's getBoolean
	 * read.
	 */
	public void setDefaultMailAddress(boolean value) throws Exception {
		setAttribute(D4wAddressEmailClientBean.DEFAULTMAILADDRESS_ATTRIBUTE, valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));
	}

	public void setMailAddress(String value) throws Exception {
		setAttribute(D4wAddressEmailClientBean.MAILADDRESS_ATTRIBUTE, valdator.roi.ejb.common.AttributeValue.newAttributeValueObject(value));
	}

}
