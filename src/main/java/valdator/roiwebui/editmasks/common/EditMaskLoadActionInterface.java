package valdator.roiwebui.editmasks.common;

import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Loads the values of one edit-mask tab. The edit-mask action calls preLoadTabValues of all tabs
 * (in tab order) before any postLoadTabValues; a non-null forward replaces the standard one.
 */
public interface EditMaskLoadActionInterface {

    public ActionForward preLoadTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm, HttpServletRequest request,
            SessionController sessionController, ActionMapping mapping) throws Exception;

    public ActionForward postLoadTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm, HttpServletRequest request,
            SessionController sessionController, ActionMapping mapping) throws Exception;
}
