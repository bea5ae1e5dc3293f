/*
 * Tags each new organisation definition with the AddressOrganisation area, then defers to the
 * inherited address callback.
 */
package valdator.desk4web.address.ejb.callback;

import valdator.desk4web.address.ejb.client.beans.D4wAddressOrganisationClientBeanDefinition;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

public class D4wAddressOrganisationCallBack extends CustomD4wAddressCallBack {
	
	@Override
	public void executeBeforeCreate(SessionController sessionController, SuperObjectClientBeanDefinition def) throws Exception {
		
		D4wAddressOrganisationClientBeanDefinition newDef = (D4wAddressOrganisationClientBeanDefinition)def;
		// The area is set before super is called, so the inherited create logic receives the
		// definition with its area already filled in.
		newDef.setAreaName("AddressOrganisation");
		
		super.executeBeforeCreate(sessionController, def);
	}
}
