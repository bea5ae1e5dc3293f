/*
 * Load hooks for the admin main tab that do no work. Both preLoadTabValues and postLoadTabValues
 * return null without reading or changing the edit-mask context, the form, the request or the
 * session.
 */
package valdator.desk4web.editmasks.admin.actions;

import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.editmasks.common.EditMaskContext;
import valdator.roiwebui.editmasks.common.EditMaskLoadActionInterface;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class D4wAdminMainTabLoadAction implements EditMaskLoadActionInterface {
	/**
	 * Holds no fields, so one instance carries no state from one request to the next.
	 */
	public D4wAdminMainTabLoadAction() {
	}

	public org.apache.struts.action.ActionForward
		preLoadTabValues(
			EditMaskContext editMaskContext,
			GenericEditMaskActionForm actionForm,
			HttpServletRequest request,
			SessionController sessionController,
			ActionMapping mapping)
		throws Exception {

		return null;
	}
	public org.apache.struts.action.ActionForward
		postLoadTabValues(
			EditMaskContext editMaskContext,
			GenericEditMaskActionForm actionForm,
			HttpServletRequest request,
			SessionController sessionController,
			ActionMapping mapping)
		throws Exception {
		return null;
	}

}
