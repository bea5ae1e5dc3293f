/*
 * Address folder type that adds only its own CLASS_NAME and a getNewDefinition returning
 * D4wAddressFolderClientBeanDefinition; all other behaviour comes from D4wAddressClientBean.
 */
package valdator.desk4web.address.ejb.client.beans;

public class D4wAddressFolderClientBean extends valdator.desk4web.address.ejb.client.beans.D4wAddressClientBean implements java.io.Serializable {

	public static String CLASS_NAME = "D4WADDRESSFOLDER";

	public valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition getNewDefinition(valdator.roi.ejb.common.SessionController sessionController) throws Exception {
		return new D4wAddressFolderClientBeanDefinition(sessionController);
	}

}
