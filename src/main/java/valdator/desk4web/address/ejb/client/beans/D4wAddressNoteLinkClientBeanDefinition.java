/*
 * Definition for address note links, bound by default to the D4WADDRESSNOTELINK type.
 */
package valdator.desk4web.address.ejb.client.beans;

import valdator.roi.ejb.client.beans.NoteLinkObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class D4wAddressNoteLinkClientBeanDefinition extends
		NoteLinkObjectClientBeanDefinition implements Serializable {

	public D4wAddressNoteLinkClientBeanDefinition(
			SessionController sessionController) throws Exception {
		// Uses the type name declared on the note-link bean.
		super(sessionController, D4wAddressNoteLinkClientBean.CLASS_NAME);
	}

	public D4wAddressNoteLinkClientBeanDefinition(
			SessionController sessionController, String className)
			throws Exception {
		super(sessionController, className);
	}

}
