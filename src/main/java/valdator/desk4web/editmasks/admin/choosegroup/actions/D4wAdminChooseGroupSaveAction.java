/*
 * Save hooks for the group-choice mask that store nothing. preSaveTabValues only sets the
 * edit-mask context attribute "Forward" to "Forward.Next", and postSaveTabValues returns null
 * without doing anything.
 */
package valdator.desk4web.editmasks.admin.choosegroup.actions;

import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.editmasks.common.EditMaskContext;
import valdator.roiwebui.editmasks.common.EditMaskSaveActionInterface;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class D4wAdminChooseGroupSaveAction implements EditMaskSaveActionInterface {
	public D4wAdminChooseGroupSaveAction() {
	}

	public org.apache.struts.action.ActionForward
		preSaveTabValues(
			EditMaskContext editMaskContext,
			GenericEditMaskActionForm actionForm,
			HttpServletRequest request,
			SessionController sessionController,
			ActionMapping mapping)
		throws Exception {

		org.apache.struts.action.ActionForward actionForward = null;

		// The chosen group is not persisted here. Only the Forward key in the edit-mask context
		// changes, so whatever reads that key decides the next step.
		editMaskContext.setAttribute("Forward","Forward.Next");
		return null;

	}
	public org.apache.struts.action.ActionForward
		postSaveTabValues(
			EditMaskContext editMaskContext,
			GenericEditMaskActionForm actionForm,
			HttpServletRequest request,
			SessionController sessionController,
			ActionMapping mapping)
		throws Exception {
		return null;
	}

}
