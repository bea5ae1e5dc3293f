package valdator.desk4web.address.ejb.callback;

import valdator.desk4web.address.ejb.client.beans.D4wAddressPhoneRelationClientBean;
import valdator.roi.ejb.callback.CustomAllocationRelationObjectCallBack;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

/**
 * CallBack for Class: D4wAddressPhoneRelation. Like the other address relations, the phone takes
 * the main object of the container and that object's ACL.
 */
public class D4wAddressPhoneRelationCallBack extends CustomAllocationRelationObjectCallBack {

	@Override
	public void executeAfterCreate(SessionController sessionController, SuperObjectClientBeanDefinition def,
			SuperObjectClientBean clientBean) throws Exception {

		D4wAddressPhoneRelationClientBean relation = (D4wAddressPhoneRelationClientBean) clientBean;
		relation.getRightObject().setMainObject(relation.getLeftObject().getMainObject());
		relation.getRightObject().setAcl(relation.getLeftObject().getMainObject().getAcl());

		super.executeAfterCreate(sessionController, def, clientBean);
	}
}
