/*
 * Supplies the pre- and post-load hooks of the edit-mask load interface for the access report main
 * tab, with no tab-specific loading logic in either.
 */
package valdator.desk4web.reporting.editmasks.accessreport.actions;

import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.editmasks.common.EditMaskContext;
import valdator.roiwebui.editmasks.common.EditMaskLoadActionInterface;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Load hooks for the access report main tab. Both leave the form untouched and return null, so no
 * forward is chosen here.
 */
public class AccessReportMainTabLoadAction implements
        EditMaskLoadActionInterface {

    /**
     * Reads nothing from the context, request or session controller, so the tab gets no preset
     * values here.
     */
    public ActionForward preLoadTabValues(EditMaskContext editMaskContext,
            GenericEditMaskActionForm actionForm, HttpServletRequest request,
            SessionController sessionController, ActionMapping mapping)
            throws Exception {

        return null;
    }

    /**
     * Likewise leaves the loaded values as they are, whatever the request holds.
     */
    public ActionForward postLoadTabValues(EditMaskContext editMaskContext,
            GenericEditMaskActionForm actionForm, HttpServletRequest request,
            SessionController sessionController, ActionMapping mapping)
            throws Exception {
        return null;
    }
}
