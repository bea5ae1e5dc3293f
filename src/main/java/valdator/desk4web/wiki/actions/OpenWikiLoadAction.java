/*
 * Turns a request to open a wiki into a folder id plus a page path, then forwards to "openWiki".
 * With no wikiPath, the single id in objectIds is resolved into folder and path. With a
 * wikiRelation, WikiUtils.buildUpWikiInfo follows the relation from the given folder. The found
 * mount point's id then replaces the folder id; if none is found, the "wikiNotFound" forward is
 * taken with a message form instead. With a path and no relation, the form passes through
 * unchanged. Exceptions are printed and rethrown as ServletException.
 */
package valdator.desk4web.wiki.actions;

import valdator.desk4web.wiki.actionforms.OpenWikiActionForm;
import valdator.desk4web.wiki.common.WikiUtils;
import valdator.desk4web.wiki.ejb.client.beans.D4wWikiMountPointClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.RoiWebUILogin;
import valdator.roiwebui.editmasks.actionforms.EditMaskNoAccessActionForm;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Zur Weiterleitung des Wikiaufrufs.
 * Je nach Aufruf wird der Controller auf den richtigen Weg gesetzt
 */
public class OpenWikiLoadAction extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        try {
            ActionForward af = null;

            // >> Pruefen, ob User eingeloggt ist. Wenn nein: Forward auf Login
            RoiWebUILogin login = RoiWebUILogin.getInstance(request);
            ActionForward actionForward = login.checkSessionTimeOut(mapping);

            // << Nur wenn eingeloggt
            if (actionForward == null) {

                // >> Formulardaten auslesen
                OpenWikiActionForm actionForm = (OpenWikiActionForm) form;
                SessionController sessionController = login.getSessionController();

                // Here objectIds must hold exactly one numeric id, because a comma-separated list
                // fails in new Long.
                if (actionForm.getWikiPath() == null) {
                    // Aufruf via Objekt-ID
                    GlobalObjectClientBean gocb = sessionController.getGlobalObjectById(new Long(
                            actionForm.getObjectIds()));
                    String name = null;
                    GlobalObjectClientBean parent = null;
                    // A mount point opens its start page "index", with itself as the folder. Any
                    // other object opens as a page of its first parent, named by its name up to
                    // the last ".", so "Start.txt" opens as "Start".
                    if (gocb instanceof D4wWikiMountPointClientBean) {
                        // index...
                        parent = gocb;
                        name = "index";
                        actionForm.setWikiPath(name);
                    } else {
                        parent = gocb.getParents()[0];
                        name = gocb.getName();
                        actionForm
                                .setWikiPath("" + name.substring(0, name.lastIndexOf(".")));
                    }
                    actionForm.setFolderId("" + parent.getId());
                } else if (actionForm.getWikiRelation() != null) {
                    // Aufruf via Verweis

                    String folderId = actionForm.getFolderId();
                    FolderObjectClientBean actualFolder = (FolderObjectClientBean) sessionController
                            .getGlobalObjectById(new Long(folderId));
                    WikiUtils wikiUtils = new WikiUtils();
                    // Follows the relation from the given folder. Only getWikiMountPoint is read
                    // afterwards, and a null there means the target wiki was not found.
                    wikiUtils.buildUpWikiInfo(sessionController, actualFolder,
                            actionForm.getWikiPath(), actionForm.getWikiRelation(), false,
                            null);

                    // Verweis gefunden?
                    if (wikiUtils.getWikiMountPoint() != null) {
                        actionForm.setFolderId("" + wikiUtils.getWikiMountPoint().getId());
                    } else {
                        // Nachricht, dass das Wiki nicht gefunden wurde
                        EditMaskNoAccessActionForm actionForm1 = new EditMaskNoAccessActionForm();
                        actionForm1.setMessage("valdator.desk4web.wiki.WikiNotFound");
                        // The message form is stored in the request under its class name for the
                        // "wikiNotFound" page. Because actionForward is now non-null, the
                        // "openWiki" forward below is skipped.
                        request.setAttribute("EditMaskNoAccessActionForm", actionForm1);
                        actionForward = mapping.findForward("wikiNotFound");
                    }
                }

                if (actionForward == null) {

                    actionForward = mapping.findForward("openWiki");
                }
            }

            return actionForward;

        } catch (Exception e) {
            e.printStackTrace(System.err);
            throw new ServletException(e);
        }

    }
}
