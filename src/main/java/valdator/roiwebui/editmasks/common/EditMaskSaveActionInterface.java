package valdator.roiwebui.editmasks.common;

import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Saves the values of one edit-mask tab. The edit-mask action calls preSaveTabValues of all tabs
 * (in tab order) before any postSaveTabValues; a non-null forward replaces the standard one.
 */
public interface EditMaskSaveActionInterface {

    public ActionForward preSaveTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm, HttpServletRequest request,
            SessionController sessionController, ActionMapping mapping) throws Exception;

    public ActionForward postSaveTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm, HttpServletRequest request,
            SessionController sessionController, ActionMapping mapping) throws Exception;
}
