package valdator.desk4web.address.ejb.callback;

import valdator.desk4web.address.ejb.client.beans.D4wAddressContainerClientBean;
import valdator.desk4web.address.ejb.client.beans.D4wAddressPhoneClientBean;
import valdator.roi.ejb.callback.CustomGlobalObjectCallBack;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

/**
 * CallBack for Class: D4wAddressPhone. Like the data and mail callbacks, a changed phone number
 * renames the main object of its container.
 */
public class D4wAddressPhoneCallBack extends CustomGlobalObjectCallBack {

	/**
	 * Renames the owning container after a phone change, unless the container itself caused the
	 * update (option NotUpdateNameFromMainObject).
	 */
	@Override
	public void executeAfterUpdate(SessionController sessionController, SuperObjectClientBeanDefinition def,
			SuperObjectClientBean clientBean) throws Exception {

		if (def.getSystemOption("NotUpdateNameFromMainObject") == null) {
			D4wAddressContainerClientBean container = ((D4wAddressPhoneClientBean) clientBean).getMyContainer();
			if (container != null) {
				container.getMainObject().setName(container.getMainObject().getName());
			}
		}

		super.executeAfterUpdate(sessionController, def, clientBean);
	}
}
