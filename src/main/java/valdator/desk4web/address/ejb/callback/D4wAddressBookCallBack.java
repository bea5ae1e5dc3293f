/*
 * Before-create hook for address books that stamps the definition with the AddressBook area name,
 * then runs the inherited folder create step.
 */
package valdator.desk4web.address.ejb.callback;

import valdator.desk4web.address.ejb.client.beans.D4wAddressBookClientBeanDefinition;
import valdator.roi.ejb.callback.CustomFolderObjectCallBack;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

/**
 * <p>
 * CallBack for Class: D4wAddressBook.
 * 
 * 
 */
public class D4wAddressBookCallBack extends CustomFolderObjectCallBack
{
	/**
	 * The cast assumes an address book definition; any other definition type raises
	 * ClassCastException.
	 */
	public void executeBeforeCreate(SessionController sessionController, SuperObjectClientBeanDefinition def)
			throws Exception
	{
		((D4wAddressBookClientBeanDefinition)def).setAreaName("AddressBook");
		super.executeBeforeCreate(sessionController, def);
	}
	
}
