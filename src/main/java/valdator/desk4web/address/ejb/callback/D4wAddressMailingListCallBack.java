/*
 * Tags each new mailing list definition with the AddressMailingList area before the inherited
 * folder create logic runs.
 */
package valdator.desk4web.address.ejb.callback;

import valdator.desk4web.address.ejb.client.beans.D4wAddressMailingListClientBeanDefinition;
import valdator.roi.ejb.callback.CustomFolderObjectCallBack;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

public class D4wAddressMailingListCallBack extends CustomFolderObjectCallBack {

	@Override
	public void executeBeforeCreate(SessionController sessionController, SuperObjectClientBeanDefinition def) throws Exception {
		
		D4wAddressMailingListClientBeanDefinition newDef = (D4wAddressMailingListClientBeanDefinition)def;
		// The area is set on def before super is called, so the inherited executeBeforeCreate
		// already sees it.
		newDef.setAreaName("AddressMailingList");
		
		super.executeBeforeCreate(sessionController, def);
	}
}
