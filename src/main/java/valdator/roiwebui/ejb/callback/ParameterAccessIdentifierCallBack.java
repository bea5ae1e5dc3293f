/*
 * After a parameter access identifier has been created, builds an access control list for it
 * through ParameterAccessIdentifierUtils, then runs the inherited after-create handling.
 */
package valdator.roiwebui.ejb.callback;

import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.ejb.client.beans.ParameterAccessIdentifierClientBean;
import valdator.roiwebui.ejb.common.ParameterAccessIdentifierUtils;

public class ParameterAccessIdentifierCallBack extends valdator.roi.ejb.callback.CustomGlobalObjectCallBack
{
	public void executeAfterCreate(SessionController sessionController, SuperObjectClientBeanDefinition definition,
			SuperObjectClientBean clientBean) throws Exception
	{
		ParameterAccessIdentifierUtils paramUtils = new ParameterAccessIdentifierUtils(sessionController);
		// A client bean of any other type makes this cast throw ClassCastException; that
		// exception, or a failure while building the list, propagates before super is called, so
		// the parent step is skipped.
		paramUtils.createAclForIdentifier((ParameterAccessIdentifierClientBean) clientBean);

		super.executeAfterCreate(sessionController, definition, clientBean);
	}
}
