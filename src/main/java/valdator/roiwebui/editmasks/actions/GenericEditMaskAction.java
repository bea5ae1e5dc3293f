package valdator.roiwebui.editmasks.actions;

import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.RoiWebUILogin;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.editmasks.common.EditMaskContext;
import valdator.roiwebui.editmasks.common.EditMaskHelper;
import valdator.roiwebui.editmasks.common.EditMaskLoadActionInterface;
import valdator.roiwebui.msgbox.common.MsgBoxHelper;
import valdator.roiwebui.pagecontrol.beans.EditMaskTabControlBean;
import valdator.roiwebui.pagecontrol.beans.ViewMaskControlBean;
import valdator.roiwebui.pagecontrol.xmlcontroller.EditMaskControllerConfigurator;

import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Loads a generic edit mask: the mask named by request parameter "mask" (else by the mapping's
 * parameter) is read from the EditMaskController configuration; the first id of objectIds is the
 * edited object (context "globalObject", write access needed, else the no-access page). Its name
 * and description go into the form, then every shown tab's load class runs preLoadTabValues (tab
 * order), then every postLoadTabValues, all over one EditMaskContext; the first non-null forward
 * of a tab is returned at once. Standard forward "showEditMask" with request attributes
 * "EditMaskControlBean" and "EditMaskTabs".
 */
public class GenericEditMaskAction extends Action {

    /** resource key of the no-access page of the standard edit check */
    public static final String NO_ACCESS_KEY = "valdator.roiwebui.editmask.NoAccess";

    /** the edit mask of an existing object: without one it says so, as the view mask ObjectInfo */
    public static final String OBJECT_EDIT_MASK = "ObjectEdit";

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        RoiWebUILogin login = RoiWebUILogin.getInstance(request);
        ActionForward f = login.checkSessionTimeOut(mapping);
        if (f == null) {
            SessionController sc = login.getSessionController();
            GenericEditMaskActionForm actionForm = (GenericEditMaskActionForm) form;
            String maskName = (request.getParameter("mask") != null) ? request.getParameter("mask") : mapping.getParameter();
            ViewMaskControlBean mask = new EditMaskControllerConfigurator(request).getEditMaskControlBean(maskName);
            EditMaskContext context = new EditMaskContext();
            GlobalObjectClientBean globalObject = null;
            if (actionForm.getObjectIds() != null && !actionForm.getObjectIds().equals("-1")) {
                String objectId = new StringTokenizer(actionForm.getObjectIds(), ",").nextToken();
                f = new EditMaskHelper().checkObjectEditAccess(request, mapping, sc, objectId, NO_ACCESS_KEY);
                if (f != null) {
                    return f;
                }
                globalObject = sc.getGlobalObjectById(new Long(objectId));
                context.setAttribute("globalObject", globalObject);
            }
            else if (OBJECT_EDIT_MASK.equals(maskName)) {
                return new MsgBoxHelper(request, mapping).showActualFrameMsgBox("valdator.roiwebui.NoObjectSelected");
            }
            FolderObjectClientBean folder = null;
            if (actionForm.getFolderId() != null && !actionForm.getFolderId().equals("-1")) {
                folder = (FolderObjectClientBean) sc.getGlobalObjectById(new Long(actionForm.getFolderId()));
            }
            ArrayList tabs = EditMaskHelper.getShownTabs(mask, globalObject, folder);
            request.setAttribute("EditMaskControlBean", mask);
            request.setAttribute("EditMaskTabs", tabs);
            f = run(mapping, actionForm, request, sc, context, tabs);
        }
        return f;
    }

    /** the load run; GenericEditMaskSaveAction runs the save instead */
    protected ActionForward run(ActionMapping mapping, GenericEditMaskActionForm actionForm, HttpServletRequest request, SessionController sc,
            EditMaskContext context, ArrayList tabs) throws Exception {
        GlobalObjectClientBean globalObject = (GlobalObjectClientBean) context.getAttribute("globalObject");
        if (globalObject != null) {
            actionForm.setAttribute("name", globalObject.getName());
            actionForm.setAttribute("description", globalObject.getDescription());
        }
        EditMaskLoadActionInterface[] loaders = new EditMaskLoadActionInterface[tabs.size()];
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < tabs.size(); i++) {
                EditMaskTabControlBean tab = (EditMaskTabControlBean) tabs.get(i);
                if (tab.getTabLoadAction() == null) {
                    continue;
                }
                if (loaders[i] == null) {
                    loaders[i] = (EditMaskLoadActionInterface) Class.forName(tab.getTabLoadAction()).getDeclaredConstructor().newInstance();
                }
                actionForm.setParameterBean(tab.getParameterBean());
                ActionForward f = (pass == 0) ? loaders[i].preLoadTabValues(context, actionForm, request, sc, mapping)
                        : loaders[i].postLoadTabValues(context, actionForm, request, sc, mapping);
                if (f != null) {
                    return f;
                }
            }
        }
        actionForm.setParameterBean(null);
        return mapping.findForward("showEditMask");
    }
}
