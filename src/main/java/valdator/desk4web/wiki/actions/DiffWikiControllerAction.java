/*
 * Prepares the form for the page that compares a wiki page with a second version. After the
 * session check, WikiUtils.buildUpWikiInfo resolves the page named by folderId and wikiPath. The
 * page's description, date, last modifier and id are then copied into the form. When diffWikiId is
 * an id rather than "-1", the same date and modifier fields are filled for that second object. Any
 * exception is printed to stderr and rethrown as a ServletException, for example a missing page, a
 * non-numeric id or a failed cast. The result is the "showDiffController" forward, or the login
 * forward from checkSessionTimeOut.
 */
package valdator.desk4web.wiki.actions;

import valdator.commons.string.StringUtils;
import valdator.desk4web.wiki.actionforms.DiffWikiControllerActionForm;
import valdator.desk4web.wiki.common.WikiUtils;
import valdator.desk4web.wiki.ejb.client.beans.D4wWikiFileClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.RoiWebUILogin;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Spezieller Kontroller um ein Wiki mit einem anderen Wiki zu vergleichen
 */
public class DiffWikiControllerAction extends Action {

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
                DiffWikiControllerActionForm actionForm = (DiffWikiControllerActionForm) form;
                SessionController sessionController = login.getSessionController();
                new StringUtils();

                String folderId = actionForm.getFolderId();
                String wikiPath = actionForm.getWikiPath();
                // A request without a page name shows the folder's start page, named "index".
                if (wikiPath == null) {
                    wikiPath = "index";
                }
                String diffWikiId = actionForm.getDiffWikiId();

                FolderObjectClientBean actualFolder = (FolderObjectClientBean) sessionController
                        .getGlobalObjectById(new Long(folderId));
                WikiUtils wikiUtils = new WikiUtils();
                wikiUtils.buildUpWikiInfo(sessionController, actualFolder, wikiPath, null, true, null);

                // The page file is read back from wikiUtils only after buildUpWikiInfo has run. It
                // is used directly, so the requested page must exist, or the request ends in the
                // catch.
                D4wWikiFileClientBean wiki1 = wikiUtils.getWikiFile();
                actionForm.setWikiDescription(wiki1.getDescription());
                actionForm.setWikiLastModifyDate1(wiki1.getLastModifyDate());
                // The display name is the fallback. When the user profile or its full name cannot
                // be read, the exception is swallowed and the display name is kept.
                String lastModifier1 = wiki1.getLastModifier().getDisplayName();
                try {
                    lastModifier1 = wiki1.getLastModifier().getInfoUserProfile().getFullName();
                } catch (Exception g) {
                    // Nothing to handle
                }
                actionForm.setWikiLastModifier1(lastModifier1);
                actionForm.setObjectId("" + wiki1.getId());

                // "-1" means there is no second version. diffWikiId must be non-null here, and any
                // other value must parse as a Long that resolves to a wiki file for the cast to
                // succeed.
                if (!diffWikiId.equals("-1")) {
                    D4wWikiFileClientBean wiki2 = (D4wWikiFileClientBean) sessionController
                            .getGlobalObjectById(new Long(diffWikiId));
                    actionForm.setWikiLastModifyDate2(wiki2.getLastModifyDate());
                    String lastModifier2 = wiki2.getLastModifier().getDisplayName();
                    try {
                        lastModifier2 = wiki2.getLastModifier().getInfoUserProfile().getFullName();
                    } catch (Exception g) {
                        // Nothing to handle
                    }
                    actionForm.setWikiLastModifier2(lastModifier2);
                    actionForm.setDiffWikiId(diffWikiId);
                } else {
                    // Every path that skips the comparison leaves the form with exactly "-1",
                    // which the next request reads as "no second version".
                    actionForm.setDiffWikiId("-1");
                }

                actionForm.setFolderId(folderId);
                actionForm.setActualFolderId(folderId);

                actionForward = mapping.findForward("showDiffController");
            }

            return actionForward;

        } catch (Exception e) {
            e.printStackTrace(System.err);
            throw new ServletException(e);
        }

    }
}
