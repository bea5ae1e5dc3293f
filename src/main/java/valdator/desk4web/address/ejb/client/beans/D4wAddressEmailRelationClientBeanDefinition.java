/*
 * Definition for D4wAddressEmailRelationClientBean objects. The one-argument constructor uses that
 * bean's CLASS_NAME, and the two-argument one passes the caller's class name to the
 * allocation-relation base definition.
 */
package valdator.desk4web.address.ejb.client.beans;

public class D4wAddressEmailRelationClientBeanDefinition extends valdator.roi.ejb.client.beans.AllocationRelationObjectClientBeanDefinition implements java.io.Serializable {

	public D4wAddressEmailRelationClientBeanDefinition(valdator.roi.ejb.common.SessionController sessionController) throws Exception {
		super(sessionController, D4wAddressEmailRelationClientBean.CLASS_NAME);
	}

	public D4wAddressEmailRelationClientBeanDefinition(valdator.roi.ejb.common.SessionController sessionController, String className) throws Exception {
		super(sessionController, className);
	}

}
