/*
 * Forces a rename event on an address data object's container after each update, unless the update
 * carries the NotUpdateNameFromMainObject option.
 */
package valdator.desk4web.address.ejb.callback;

import valdator.desk4web.address.ejb.client.beans.D4wAddressContainerClientBean;
import valdator.desk4web.address.ejb.client.beans.D4wAddressDataClientBean;
import valdator.roi.ejb.callback.CustomGlobalObjectCallBack;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

public class D4wAddressDataCallBack extends CustomGlobalObjectCallBack {
	
	@Override
	public void executeAfterUpdate(SessionController sessionController, SuperObjectClientBeanDefinition def, SuperObjectClientBean clientBean) throws Exception {
		
		D4wAddressDataClientBean data = (D4wAddressDataClientBean)clientBean;
		
		// The container callback sets this option when it re-points members to a new main object,
		// so those bulk updates raise no rename for each member.
		if( def.getSystemOption("NotUpdateNameFromMainObject") == null )
		{
			// A data object without a container triggers nothing.
			D4wAddressContainerClientBean container = data.getMyContainer();
			
			//this will force an event to container to rename container
			if( container != null )
			{
				container.getMainObject().setName( container.getMainObject().getName() );
			}	
		}
		
		super.executeAfterUpdate(sessionController, def, clientBean);
	}
}
