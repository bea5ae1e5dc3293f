/*
 * Allocation relation bean for the D4WADDRESSLINKRELATION type, which links an address container
 * on the left to an address link.
 */
package valdator.desk4web.address.ejb.client.beans;

import valdator.roi.ejb.client.beans.AllocationRelationObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class D4wAddressLinkRelationClientBean extends
		AllocationRelationObjectClientBean implements Serializable {

	/**
	 * Name that D4wAddressLinkClientBean.getMyContainer uses when walking leftward relations.
	 */
	public static String CLASS_NAME = "D4WADDRESSLINKRELATION";

	public SuperObjectClientBeanDefinition getNewDefinition(
			SessionController sessionController) throws Exception {
		return new D4wAddressLinkRelationClientBeanDefinition(sessionController);
	}

}
