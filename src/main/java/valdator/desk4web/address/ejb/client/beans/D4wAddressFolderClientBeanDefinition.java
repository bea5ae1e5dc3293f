/*
 * Definition for address folders. The one-argument constructor, called by
 * D4wAddressFolderClientBean.getNewDefinition, fixes the class name to D4WADDRESSFOLDER, and the
 * other passes any class name to the address base definition.
 */
package valdator.desk4web.address.ejb.client.beans;

public class D4wAddressFolderClientBeanDefinition extends valdator.desk4web.address.ejb.client.beans.D4wAddressClientBeanDefinition implements java.io.Serializable {

	public D4wAddressFolderClientBeanDefinition(valdator.roi.ejb.common.SessionController sessionController) throws Exception {
		super(sessionController, D4wAddressFolderClientBean.CLASS_NAME);
	}

	public D4wAddressFolderClientBeanDefinition(valdator.roi.ejb.common.SessionController sessionController, String className) throws Exception {
		super(sessionController, className);
	}

}
