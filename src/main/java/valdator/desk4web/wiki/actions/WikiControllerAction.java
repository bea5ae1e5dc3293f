/*
 * Builds the form that shows a wiki page together with the browsing history and the user's access
 * rights. A per-session Hashtable "WikiCache" maps a trackId to a WikiTrackBean that records
 * visited pages. Each request picks or creates its bean, then moves back or forward in it or
 * appends the current page, and may jump to a counter position. WikiUtils.buildUpWikiInfo resolves
 * folderId and wikiPath; its file, mount point, parent and last object then set the found flag,
 * the descriptive fields and the add, write and delete flags. Exceptions go to stderr as
 * ServletException; success forwards to "showController".
 */
package valdator.desk4web.wiki.actions;

import valdator.commons.string.StringUtils;
import valdator.desk4web.wiki.actionforms.WikiControllerActionForm;
import valdator.desk4web.wiki.actionforms.WikiTrackBean;
import valdator.desk4web.wiki.actionforms.WikiTrackInfo;
import valdator.desk4web.wiki.common.WikiUtils;
import valdator.desk4web.wiki.ejb.client.beans.D4wWikiFileClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.common.AccessLevel;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.RoiWebUILogin;
import valdator.roiwebui.common.WebHelper;

import java.io.IOException;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Kontroller fuer die Anzeige eines Wikis mit Verlauf und Zugriffsrechten
 */
public class WikiControllerAction extends Action {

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
                WikiControllerActionForm actionForm = (WikiControllerActionForm) form;
                String folderId = actionForm.getFolderId();

                String wikiPath = actionForm.getWikiPath();
                if (wikiPath == null) {
                    wikiPath = "index";
                }
                new StringUtils();

                // >> Wiki Tracking Cache
                WikiTrackBean wtb = null;
                // << Wiki Tracking Cache

                SessionController sessionController = login.getSessionController();

                // >> Wiki Tracking Cache
                Hashtable wikiCache = (Hashtable) WebHelper.getSession(request).getAttribute(
                        "WikiCache");

                // The cache is created on first use and stored in the session, so later requests
                // in the same session share it.
                if (wikiCache == null) {
                    wikiCache = new Hashtable();
                    WebHelper.getSession(request).setAttribute("WikiCache", wikiCache);
                }

                String trackId = actionForm.getTrackId();
                // A missing or "-1" trackId starts a new history, keyed by the current time in
                // milliseconds. The key is written back into the form so the next request finds
                // the same bean.
                if (trackId == null || trackId.equals("-1")) {
                    trackId = "" + System.currentTimeMillis();
                    actionForm.setTrackId(trackId);
                }
                if (wikiCache.containsKey(trackId)) {
                    wtb = (WikiTrackBean) wikiCache.get(trackId);
                } else {
                    wtb = new WikiTrackBean();
                    wikiCache.put(trackId, wtb);
                }
                actionForm.setTrackBean(wtb);
                // << Wiki Tracking Cache

                FolderObjectClientBean actualFolder = (FolderObjectClientBean) sessionController
                        .getGlobalObjectById(new Long(folderId));
                WikiUtils wikiUtils = new WikiUtils();
                wikiUtils.buildUpWikiInfo(sessionController, actualFolder, wikiPath, null, true,
                        null);

                // >> Wiki Tracking Cache
                if (actionForm.isGotoPreviousTrack()) {
                    wtb.getPrevTrack();
                } else if (actionForm.isGotoNextTrack()) {
                    wtb.getNextTrack();
                } else if (!actionForm.isRefresh()) {
                    // Erzeugen einen neuen Track...
                    WikiTrackInfo wti = new WikiTrackInfo();
                    wti.setFolderId(folderId);
                    wti.setWikiPath(wikiPath);
                    if (wikiUtils.getWikiFile() != null) {
                        wti.setObjectId("" + wikiUtils.getWikiFile().getId());
                    }
                    String wikiName = wikiPath;
                    // The name shown in the history is the part after the last ":", so
                    // "ns:sub:Page" gives "Page".
                    if (wikiPath.indexOf(":") != -1) {
                        wikiName = wikiName.substring(wikiName.lastIndexOf(":") + 1);
                    }
                    wti.setWikiName(wikiName);
                    wtb.addTrack(wti);
                }
                // << Wiki Tracking Cache

                int counter = Integer.parseInt(actionForm.getCounter());
                if (counter != -1) {
                    wtb.setTrackPosition(counter);
                }

                // buildUpWikiInfo must have found a mount point here, because its id is read
                // directly. A null ends in the catch.
                actionForm.setWikiMountPointId("" + wikiUtils.getWikiMountPoint().getId());
                actionForm.setFolderId(folderId);

                // With no page file, the form reports "not found". It offers to create the page
                // only if the last resolved object grants ADDITEM.
                if (wikiUtils.getWikiFile() == null) {
                    actionForm.setWikiFound(false);

                    actionForm.setWikiAddAccess(false);
                    if (wikiUtils.getLastObject().checkEffectiveAccess(AccessLevel.ADDITEM)) {
                        actionForm.setWikiAddAccess(true);
                    }
                } else {
                    D4wWikiFileClientBean wikiFile = wikiUtils.getWikiFile();

                    actionForm.setActualFolderId(folderId);
                    actionForm.setWikiFound(true);
                    // The versioned flag is set only when the file's wikiVersion string equals
                    // "true", and it is never set to false here.
                    if ((wikiFile.getWikiVersion() != null)
                            && wikiFile.getWikiVersion().equals("true")) {
                        actionForm.setIsVersioned(true);
                    }
                    actionForm.setObjectId("" + wikiFile.getId());
                    actionForm.setWikiWriteAccess(false);
                    if (wikiFile.checkEffectiveAccess(AccessLevel.WRITE)) {
                        actionForm.setWikiWriteAccess(true);
                    }
                    actionForm.setWikiDeleteAccess(false);
                    // Deleting needs both DELETE on the file and REMOVEITEM on its parent.
                    if (wikiFile.checkEffectiveAccess(AccessLevel.DELETE)
                            && wikiUtils.getParent().checkEffectiveAccess(AccessLevel.REMOVEITEM)) {
                        actionForm.setWikiDeleteAccess(true);
                    }
                    actionForm.setWikiName(wikiFile.getName());
                    actionForm.setWikiDescription(wikiFile.getDescription());
                    actionForm.setWikiLocked(wikiFile.isLocked());

                    // Unlike DiffWikiControllerAction, there is no display-name fallback here: a
                    // missing profile throws and the request fails.
                    actionForm.setWikiLastModifier(wikiFile.getLastModifier()
                            .getInfoUserProfile().getFullName());
                }

                actionForward = mapping.findForward("showController");
            }

            return actionForward;

        } catch (Exception e) {
            e.printStackTrace(System.err);
            throw new ServletException(e);
        }

    }
}
