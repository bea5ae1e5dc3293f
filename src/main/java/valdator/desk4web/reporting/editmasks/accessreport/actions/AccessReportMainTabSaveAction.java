/*
 * Runs the access report when the access-report edit-mask tab is saved, then asks the edit-mask
 * framework to close that tab. preSaveTabValues reads the start folder path, three display flags
 * and a comma-separated user-group list from the form. It applies them to an AccessReportUtils
 * bound to the session and calls generateReport. Only if that succeeds does it put a
 * CloseTabInfoBean into the request. postSaveTabValues does nothing and returns null.
 */
package valdator.desk4web.reporting.editmasks.accessreport.actions;

import valdator.desk4web.reporting.accessreports.common.AccessReportUtils;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.editmasks.beans.CloseTabInfoBean;
import valdator.roiwebui.editmasks.common.EditMaskContext;
import valdator.roiwebui.editmasks.common.EditMaskSaveActionInterface;

import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AccessReportMainTabSaveAction implements
        EditMaskSaveActionInterface {

    public ActionForward preSaveTabValues(EditMaskContext editMaskContext,
            GenericEditMaskActionForm actionForm, HttpServletRequest request,
            SessionController sessionController, ActionMapping mapping)
            throws Exception {

        // Never reassigned, so the method always returns null.
        ActionForward actionForward = null;
        // Startordner des Reports bestimmen
        FolderObjectClientBean startFolder = (FolderObjectClientBean) sessionController
                .findGlobalObjectByPath((String) actionForm
                        .getAttribute("folderPath"));

        // die displayPath Flag sagt aus,ob betroffene, die auf keinen Pfad
        // geschalten sind,
        // angezeigt werden sollen oder nicht.
        boolean displayPaths = true;// default
        // Both flags default to false: Boolean(String) yields true only for "true" in any letter
        // case, so a missing attribute or other text gives false, and the catch absorbs a
        // non-String attribute.
        boolean showUsers = false;
        try {
            showUsers = new Boolean((String) actionForm
                    .getAttribute("showUsers")).booleanValue();
        } catch (Exception e) {
        }
        boolean showGroups = false;
        try {
            showGroups = new Boolean((String) actionForm
                    .getAttribute("showGroups")).booleanValue();
        } catch (Exception e) {
        }

        try {

            // displayNoPaths is inverted into displayPaths: "true" gives false, any other present
            // value gives true, and without the attribute the default true stays.
            if (actionForm.getAttribute("displayNoPaths") != null) {
                displayPaths = !(new Boolean((String) actionForm
                        .getAttribute("displayNoPaths"))).booleanValue();
            }
        } catch (Exception e) {
        }

        // Benutzergruppen fuer Zugriff - bestimmen
        String userGroupList = (String) actionForm.getAttribute("userGroupList");
        Hashtable userGroupListHash = null;
        // A null or empty list leaves the hash null rather than empty. For "12,34" the hash maps
        // "12" to "12" and "34" to "34". A repeated id collapses to one entry, and empty pieces
        // such as in "12,,34" are skipped by StringTokenizer.
        if (userGroupList != null && userGroupList.length() > 0) {

            userGroupListHash = new Hashtable();
            StringTokenizer stt = new StringTokenizer(userGroupList, ",");
            while (stt.hasMoreElements()) {
                String id = (String) stt.nextElement();
                userGroupListHash.put(id, id);
            }
        }
        // A report failure is printed and passed on to the caller; the tab is then not closed.
        try {
            AccessReportUtils ts = new AccessReportUtils(sessionController);
            ts.setUserGroupList(userGroupListHash);
            ts.setShowGroups(showGroups);
            ts.setShowUsers(showUsers);
            ts.setDisplayPaths(displayPaths);
            // All settings must be applied before generateReport, which runs on the folder
            // resolved at the start.
            ts.generateReport(startFolder, 20, "AccessReport");

        } catch (Throwable t) {
            t.printStackTrace(System.err);
            // Wrapping in Exception fits the throws clause, so even Errors reach the caller as a
            // checked Exception.
            throw new Exception(t);
        }
        // hier ist alles umgesetzt,
        // ein Aufruf an den Normalfluss die Maske zu schliessen

        CloseTabInfoBean closeTabInfo = new CloseTabInfoBean();
        // The tab numbers come from the form that was saved, and refresh is set so the portal tab
        // is redrawn after closing.
        closeTabInfo.setActualTabNumber(actionForm.getMyTabNumber());
        closeTabInfo.setPortalTabNumber(actionForm.getPortalTabNumber());
        closeTabInfo.setRefresh(true);
        // This request attribute is the only close signal produced here; it is set only after the
        // report succeeded.
        request.setAttribute("CloseTabInfoBean", closeTabInfo);
        return null;
    }

    public ActionForward postSaveTabValues(EditMaskContext editMaskContext,
            GenericEditMaskActionForm actionForm, HttpServletRequest request,
            SessionController sessionController, ActionMapping mapping)
            throws Exception {
        return null;
    }
}
