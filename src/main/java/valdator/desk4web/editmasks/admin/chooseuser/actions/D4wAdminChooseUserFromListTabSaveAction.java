/*
 * Save step for the user list tab that always sends the edit mask on to its next step.
 */
package valdator.desk4web.editmasks.admin.chooseuser.actions;

import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.editmasks.common.EditMaskContext;
import valdator.roiwebui.editmasks.common.EditMaskSaveActionInterface;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class D4wAdminChooseUserFromListTabSaveAction implements EditMaskSaveActionInterface
{
	public D4wAdminChooseUserFromListTabSaveAction()
	{
	}

	@Override
	public ActionForward preSaveTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm,
			HttpServletRequest request, SessionController sessionController, ActionMapping mapping) throws Exception
	{
		ActionForward actionForward = null;
		// No value is checked here; the mask flow reads the Forward attribute and goes to the
		// target named Forward.Next.
		editMaskContext.setAttribute("Forward", "Forward.Next");
		return null;
	}

	@Override
	public ActionForward postSaveTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm,
			HttpServletRequest request, SessionController sessionController, ActionMapping mapping) throws Exception
	{
		return null;
	}
}
