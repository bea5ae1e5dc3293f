/*
 * Definition for department address objects. The one-argument constructor, used by
 * D4wAddressDepartmentClientBean.getNewDefinition, fixes the class name to D4WADDRESSDEPARTMENT,
 * and the other constructor passes any class name to the address base definition.
 */
package valdator.desk4web.address.ejb.client.beans;

public class D4wAddressDepartmentClientBeanDefinition extends valdator.desk4web.address.ejb.client.beans.D4wAddressClientBeanDefinition implements java.io.Serializable {

	public D4wAddressDepartmentClientBeanDefinition(valdator.roi.ejb.common.SessionController sessionController) throws Exception {
		super(sessionController, D4wAddressDepartmentClientBean.CLASS_NAME);
	}

	public D4wAddressDepartmentClientBeanDefinition(valdator.roi.ejb.common.SessionController sessionController, String className) throws Exception {
		super(sessionController, className);
	}

}
