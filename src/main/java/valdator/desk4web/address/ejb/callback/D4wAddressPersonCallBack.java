/*
 * Sets a person's ACL and main object at creation, keeps both out of updates, and after each
 * update forces a rename event on every container that holds the person.
 */
package valdator.desk4web.address.ejb.callback;

import valdator.desk4web.address.ejb.client.beans.D4wAddressContainerClientBean;
import valdator.desk4web.address.ejb.client.beans.D4wAddressPersonClientBean;
import valdator.roi.ejb.callback.CustomFileObjectCallBack;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;

public class D4wAddressPersonCallBack extends CustomFileObjectCallBack {

	@Override
	public void executeBeforeCreate(SessionController sessionController, SuperObjectClientBeanDefinition def)
			throws Exception {

		// Any ACL the caller supplied is replaced by the session's ACL named Public, and the main
		// object attribute is set to null, whatever the caller passed.
		def.setAttribute(GlobalObjectClientBean.ACL_ATTRIBUTE,
				AttributeValue.newAttributeValueObject(sessionController.getAclByName("Public")));
		def.setAttribute(GlobalObjectClientBean.MAINOBJECT_ATTRIBUTE, null);
		
		super.executeBeforeCreate(sessionController, def);
	}

	@Override
	public void executeBeforeUpdate(SessionController sessionController, SuperObjectClientBeanDefinition def,
			SuperObjectClientBean clientBean) throws Exception {

		// Both attributes are overwritten with null before the inherited update runs, so any ACL
		// or main object the caller put in def is not passed on.
		def.setAttribute(GlobalObjectClientBean.ACL_ATTRIBUTE, null);
		def.setAttribute(GlobalObjectClientBean.MAINOBJECT_ATTRIBUTE, null);
		
		super.executeBeforeUpdate(sessionController, def, clientBean);
	}

	@Override
	public void executeAfterUpdate(SessionController sessionController, SuperObjectClientBeanDefinition def,
			SuperObjectClientBean clientBean) throws Exception {
		
		D4wAddressPersonClientBean person = (D4wAddressPersonClientBean)clientBean;
		// A null container array skips the loop.
		D4wAddressContainerClientBean[] containers = person.getMyContainers();
		
		// Unlike the data, email and link callbacks, this loop ignores NotUpdateNameFromMainObject
		// and fires for every container of the person.
		if(containers != null){
			for(int i = 0, len = containers.length; i < len; i++){
				D4wAddressContainerClientBean container = containers[i];
				
				//this will force an event to container to rename container
				container.getMainObject().setName(container.getMainObject().getName());
			}
		}
		
		super.executeAfterUpdate(sessionController, def, clientBean);
	}
}
