/*
 * Checks the user name entered on the tab and chooses the next step of the edit mask, depending on
 * whether a directory user with that name exists.
 */
package valdator.desk4web.editmasks.admin.chooseuser.actions;

import valdator.roi.ejb.client.beans.DirectoryUserObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.editmasks.common.EditMaskContext;
import valdator.roiwebui.editmasks.common.EditMaskSaveActionInterface;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class D4wAdminChooseUserTabSaveAction implements EditMaskSaveActionInterface
{
	public D4wAdminChooseUserTabSaveAction()
	{
	}

	@Override
	public ActionForward preSaveTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm,
			HttpServletRequest request, SessionController sessionController, ActionMapping mapping) throws Exception
	{
		ActionForward actionForward = null;
		// The userName form attribute is passed to the user lookup as it is, and any exception
		// from the lookup reaches the caller.
		DirectoryUserObjectClientBean user = sessionController.getUserByName((String) actionForm.getAttribute("userName"));
		// A null result routes the mask to Forward.UserIsNotValid, and any found user routes it to
		// Forward.UserIsValid, so each outcome must be mapped in the mask flow.
		if (user == null)
		{
			editMaskContext.setAttribute("Forward", "Forward.UserIsNotValid");
		}
		else
		{
			editMaskContext.setAttribute("Forward", "Forward.UserIsValid");
		}
		return null;
	}

	@Override
	public ActionForward postSaveTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm,
			HttpServletRequest request, SessionController sessionController, ActionMapping mapping) throws Exception
	{
		return null;
	}
}
