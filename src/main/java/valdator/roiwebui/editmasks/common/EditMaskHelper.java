package valdator.roiwebui.editmasks.common;

import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.AccessLevel;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.editmasks.actionforms.EditMaskNoAccessActionForm;
import valdator.roiwebui.conditionhandler.ComparatorInterface;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.pagecontrol.beans.ConditionBean;
import valdator.roiwebui.pagecontrol.beans.ViewMaskControlBean;
import valdator.roiwebui.pagecontrol.beans.ViewMaskTabControlBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Helpers for the edit-mask tabs: the write-access check with its no-access page, the path header
 * and the expiration date field.
 */
public class EditMaskHelper {

    /**
     * null when the user may write the object; else the forward "showEditMaskNoAccess" with
     * request attribute "EditMaskNoAccessActionForm" holding the message key
     */
    public ActionForward checkObjectEditAccess(HttpServletRequest request, ActionMapping mapping, SessionController sessionController,
            String objectId, String msgKey) throws Exception {
        GlobalObjectClientBean globalObject = sessionController.getGlobalObjectById(new Long(objectId));
        if (globalObject.checkEffectiveAccess(AccessLevel.WRITE)) {
            return null;
        }
        EditMaskNoAccessActionForm noAccessForm = new EditMaskNoAccessActionForm();
        noAccessForm.setMessage(msgKey);
        request.setAttribute("EditMaskNoAccessActionForm", noAccessForm);
        return mapping.findForward("showEditMaskNoAccess");
    }

    /**
     * sets form attribute "path", the header of the mask: the path of the folder folderId, else
     * the path of the first object of objectIds, whose folder then becomes the form's folderId
     */
    public void handlePathInfos(SessionController sessionController, HttpServletRequest request, GenericEditMaskActionForm actionForm)
            throws Exception {
        String id = actionForm.getFolderId();
        if ((id == null || id.equals("-1")) && actionForm.getObjectIds() != null && !actionForm.getObjectIds().equals("-1")) {
            id = new StringTokenizer(actionForm.getObjectIds(), ",").nextToken();
            FolderObjectClientBean[] parents = sessionController.getGlobalObjectById(new Long(id)).getParents();
            if (actionForm.getFolderId() == null && parents.length > 0) {
                actionForm.setFolderId("" + parents[0].getId());
            }
        }
        if (id != null && !id.equals("-1")) {
            actionForm.setAttribute("path", sessionController.getGlobalObjectById(new Long(id)).getAnyFolderPath());
        }
    }

    /** sets form attribute "expirationDate" (yyyyMMdd, the Date input format) from the object */
    public void handleExpirationDate(GenericEditMaskActionForm actionForm, GlobalObjectClientBean globalObject) throws Exception {
        Date date = (globalObject == null) ? null : globalObject.getExpirationDate();
        actionForm.setAttribute("expirationDate", (date == null) ? null : new SimpleDateFormat("yyyyMMdd").format(date));
    }

    /**
     * the tabs of the mask (view or edit) whose conditions all hold for the object and folder
     * (either may be null), in their configured order
     */
    public static ArrayList getShownTabs(ViewMaskControlBean mask, GlobalObjectClientBean globalObject, FolderObjectClientBean folder)
            throws Exception {
        ArrayList shown = new ArrayList();
        for (int i = 0; i < mask.getTabs().size(); i++) {
            ViewMaskTabControlBean tab = (ViewMaskTabControlBean) mask.getTabs().get(i);
            boolean holds = true;
            for (int j = 0; holds && j < tab.getConditions().size(); j++) {
                ConditionBean condition = (ConditionBean) tab.getConditions().get(j);
                ComparatorInterface comparator = (ComparatorInterface) Class.forName(condition.getComparator()).getDeclaredConstructor().newInstance();
                holds = comparator.compare(globalObject, folder, condition);
            }
            if (holds) {
                shown.add(tab);
            }
        }
        return shown;
    }
}
