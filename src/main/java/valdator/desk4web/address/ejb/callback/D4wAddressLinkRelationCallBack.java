/*
 * After a link relation is created, its right object takes the left object's main object and that
 * main object's ACL, then the inherited create logic runs.
 */
package valdator.desk4web.address.ejb.callback;

import valdator.desk4web.address.ejb.client.beans.D4wAddressLinkRelationClientBean;
import valdator.roi.ejb.callback.CustomAllocationRelationObjectCallBack;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

public class D4wAddressLinkRelationCallBack extends CustomAllocationRelationObjectCallBack {

	@Override
	public void executeAfterCreate(SessionController sessionController, SuperObjectClientBeanDefinition def,
			SuperObjectClientBean clientBean) throws Exception {

		D4wAddressLinkRelationClientBean relation = (D4wAddressLinkRelationClientBean) (Object) clientBean;

		// The ACL comes from the left object's main object, not from the left object itself, so
		// the right object shares the main object's access.
		relation.getRightObject().setMainObject(relation.getLeftObject().getMainObject());
		relation.getRightObject().setAcl(relation.getLeftObject().getMainObject().getAcl());

		super.executeAfterCreate(sessionController, def, clientBean);
	}
}
