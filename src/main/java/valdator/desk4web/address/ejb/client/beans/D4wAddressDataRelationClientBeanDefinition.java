/*
 * Definition for D4wAddressDataRelationClientBean objects. The one-argument constructor fixes the
 * class name to that bean's CLASS_NAME, and the two-argument one passes a caller-supplied class
 * name to the allocation-relation base definition.
 */
package valdator.desk4web.address.ejb.client.beans;

public class D4wAddressDataRelationClientBeanDefinition extends valdator.roi.ejb.client.beans.AllocationRelationObjectClientBeanDefinition implements java.io.Serializable {

	public D4wAddressDataRelationClientBeanDefinition(valdator.roi.ejb.common.SessionController sessionController) throws Exception {
		super(sessionController, D4wAddressDataRelationClientBean.CLASS_NAME);
	}

	public D4wAddressDataRelationClientBeanDefinition(valdator.roi.ejb.common.SessionController sessionController, String className) throws Exception {
		super(sessionController, className);
	}

}
