package valdator.desk4web.projecttime.editmasks.d4wprojecttimeexport.actions;

import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.editmasks.common.EditMaskContext;
import valdator.roiwebui.editmasks.common.EditMaskSaveActionInterface;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action Class for D4W ProjectTime-Export Edit Mask. Executes return action for "save preseccd" and "save post".
 */
public class D4wProjectTimeExportMainTabSaveAction implements EditMaskSaveActionInterface
{
	/**
	 * Executes business methods that should be executed before the values ware saved to session bean.
	 * 
	 * @param editMaskContext the edit mask context
	 * @param actionForm the action form which contains the current java bean class with the values from form
	 * @param request the request
	 * @param sessionController the session controller
	 */
	public ActionForward preSaveTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm, HttpServletRequest request, SessionController sessionController, ActionMapping mapping) throws Exception
	{
		// Nothing runs before saving; the method always returns null, leaves the form unchanged
		// and does not use the mapping.
		return null;
	}

	/**
	 * Executes business methods that should be executed after the values ware saved to session bean.
	 * 
	 * @param editMaskContext the edit mask context
	 * @param actionForm the action form which contains the current java bean class with the values from form
	 * @param request the request
	 * @param sessionController the session controller
	 */
	public ActionForward postSaveTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm, HttpServletRequest request, SessionController sessionController, ActionMapping mapping) throws Exception
	{
		// Nothing runs after saving either; the method always returns null, so this class adds no
		// behaviour to the save step.
		return null;
	}
}
