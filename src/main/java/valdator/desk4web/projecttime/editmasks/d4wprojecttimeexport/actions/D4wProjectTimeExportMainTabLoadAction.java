package valdator.desk4web.projecttime.editmasks.d4wprojecttimeexport.actions;

import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.editmasks.common.EditMaskContext;
import valdator.roiwebui.editmasks.common.EditMaskLoadActionInterface;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action Class for D4W ProjectTime-Export Edit Mask. Executes return action for "load preseccd" and "load post".
 */
public class D4wProjectTimeExportMainTabLoadAction implements EditMaskLoadActionInterface
{
	/**
	 * Executes business methods that should be executed before the values where loaded from session bean (and set to the action form).
	 * 
	 * @param editMaskContext the edit mask context
	 * @param actionForm the action form which contains the current java bean class with the values loaded from session bean
	 * @param request the request
	 * @param sessionController the session controller
	 */
	public ActionForward preLoadTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm, HttpServletRequest request, SessionController sessionController, ActionMapping mapping) throws Exception
	{
		// Nothing runs before loading; the method always returns null, leaves the form unchanged
		// and does not use the mapping.
		return null;
	}

	/**
	 * Executes business methods that should be executed after the values where loaded from session bean (and set to the action form).
	 * 
	 * @param editMaskContext the edit mask context
	 * @param actionForm the action form which contains the current java bean class with the values loaded from session bean
	 * @param request the request
	 * @param sessionController the session controller
	 */
	public ActionForward postLoadTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm, HttpServletRequest request, SessionController sessionController, ActionMapping mapping) throws Exception
	{
		// Nothing runs after loading either; the method always returns null, so this class adds no
		// behaviour to the load step.
		return null;
	}
}
