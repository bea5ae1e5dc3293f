package valdator.roiwebui.viewmasks.actions;

import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.RoiWebUILogin;
import valdator.roiwebui.editmasks.common.EditMaskHelper;
import valdator.roiwebui.pagecontrol.beans.ViewMaskControlBean;
import valdator.roiwebui.pagecontrol.beans.ViewMaskTabControlBean;
import valdator.roiwebui.pagecontrol.xmlcontroller.ViewMaskControllerConfigurator;
import valdator.roiwebui.viewmasks.actionforms.GenericViewMaskActionForm;
import valdator.roiwebui.viewmasks.common.ViewMaskContext;

import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Shows a generic view mask: the mask named by request parameter "mask" (else by the mapping's
 * parameter) from the ViewMaskController configuration; the load class of every shown tab runs
 * in tab order over one ViewMaskContext ("objectId" = first id of objectIds); the first non-null
 * forward of a tab is returned at once. Standard forward "showViewMask" with request attributes
 * "ViewMaskControlBean" and "ViewMaskTabs".
 */
public class GenericViewMaskAction extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        RoiWebUILogin login = RoiWebUILogin.getInstance(request);
        ActionForward f = login.checkSessionTimeOut(mapping);
        if (f == null) {
            SessionController sc = login.getSessionController();
            GenericViewMaskActionForm actionForm = (GenericViewMaskActionForm) form;
            String maskName = (request.getParameter("mask") != null) ? request.getParameter("mask") : mapping.getParameter();
            ViewMaskControlBean mask = new ViewMaskControllerConfigurator(request).getViewMaskControlBean(maskName);
            ViewMaskContext context = new ViewMaskContext();
            GlobalObjectClientBean globalObject = null;
            if (actionForm.getObjectIds() != null && actionForm.getObjectIds().trim().length() > 0) {
                String objectId = new StringTokenizer(actionForm.getObjectIds(), ",").nextToken();
                context.setAttribute("objectId", objectId);
                globalObject = sc.getGlobalObjectById(new Long(objectId));
            }
            FolderObjectClientBean folder = null;
            if (actionForm.getFolderId() != null && !actionForm.getFolderId().equals("-1")) {
                folder = (FolderObjectClientBean) sc.getGlobalObjectById(new Long(actionForm.getFolderId()));
            }
            ArrayList tabs = EditMaskHelper.getShownTabs(mask, globalObject, folder);
            for (int i = 0; i < tabs.size(); i++) {
                ViewMaskTabControlBean tab = (ViewMaskTabControlBean) tabs.get(i);
                if (tab.getTabLoadActionInterface() != null) {
                    f = tab.getTabLoadActionInterface().loadTabValues(context, actionForm, request, sc, mapping);
                    if (f != null) {
                        return f;
                    }
                }
            }
            request.setAttribute("ViewMaskControlBean", mask);
            request.setAttribute("ViewMaskTabs", tabs);
            f = mapping.findForward("showViewMask");
        }
        return f;
    }
}
