/*
 * Works out which two wiki objects a diff view compares and writes them into the form. The second
 * object comes from the comma-separated objectIds, or else from diffWikiId, or else from the
 * ".versions" folder beside the first object. Last-modify dates then decide the roles: the newer
 * object becomes the shown wiki through setWiki, and the other's id becomes the diff id through
 * setDiffWiki. Both helpers write through the actionForm field, which is set in a synchronized
 * block just before they run. Failures are printed and rethrown as ServletException; success
 * forwards to "diffWiki".
 */
package valdator.desk4web.wiki.actions;

import valdator.desk4web.wiki.actionforms.DiffWikiActionForm;
import valdator.desk4web.wiki.ejb.client.beans.D4wWikiFileClientBean;
import valdator.desk4web.wiki.ejb.client.beans.D4wWikiMountPointClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.AccessCounterUtils;
import valdator.roi.ejb.common.ContentInterface;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.RoiWebUILogin;

import java.io.IOException;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Laden der Daten fuer Diff-Viewer.
 */
public class DiffWikiLoadAction extends Action {

    /**
     * Set per request inside synchronized(this) and read by setWiki and setDiffWiki. Because the
     * field lives on the action instance, the assignment and both helper calls must stay in that
     * block, so that requests using the same instance do not write into each other's form.
     */
    private DiffWikiActionForm actionForm = null;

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
                DiffWikiActionForm currentForm = (DiffWikiActionForm) form;
                SessionController sessionController = login.getSessionController();

                Long id1 = null;
                long date1 = 0;
                GlobalObjectClientBean gocb1 = null;
                Long id2 = null;
                long date2 = 0;
                GlobalObjectClientBean gocb2 = null;

                String diffWikiId = currentForm.getDiffWikiId();

                String objectIds = currentForm.getObjectIds();
                // objectIds is a comma-separated id list, and only the first two tokens are used.
                // For example, "12,34" gives id1 12 and id2 34. With no token, gocb1 stays null
                // and the action ends in the catch.
                StringTokenizer st = new StringTokenizer(objectIds, ",");
                int idCount = st.countTokens();
                if (idCount > 0) {
                    id1 = new Long(st.nextToken());
                    gocb1 = sessionController.getGlobalObjectById(id1);
                }

                if (idCount > 1) {
                    id2 = new Long(st.nextToken());
                    gocb2 = sessionController.getGlobalObjectById(id2);
                } else if (diffWikiId != null && diffWikiId.length() > 0 && !diffWikiId.equals("-1")) {
                    id2 = new Long(diffWikiId);
                    gocb2 = sessionController.getGlobalObjectById(id2);
                } else {
                    // Herausfinden der Versionen...
                    if (gocb1.getParents()[0].getName().equals(".versions")) {
                        FolderObjectClientBean folder = gocb1.getParents()[0].getParents()[0];
                        String name = gocb1.getName();
                        name = name.substring(0, name.lastIndexOf("_"));

                        gocb2 = sessionController.findGlobalObjectByPath(folder, name);
                    } else {
                        FolderObjectClientBean folder = gocb1.getParents()[0];
                        FolderObjectClientBean versionFolder = (FolderObjectClientBean) folder.getItem(".versions");
                        if (versionFolder != null) {
                            // The candidates are the items in the sibling ".versions" folder
                            // matched by the page name with a "%" suffix.
                            GlobalObjectClientBean[] versionObjects = versionFolder
                                    .getItems(gocb1.getName() + "%");
                            AccessCounterUtils acu = new AccessCounterUtils(sessionController);

                            if (versionObjects != null) {
                                sessionController.getLoginUserId();

                                int versionObjLen = versionObjects.length;
                                // The scan runs from the end of the array and keeps the first hit.
                                // A hit must be a wiki file, and the rest of its name after the
                                // page name must match "_<digits>.txt": for "Page.txt", the name
                                // "Page.txt_3.txt" leaves "_3.txt", which matches. The login user
                                // must also have content read access to it.
                                for (int i = versionObjLen - 1; i >= 0; i--) {

                                    if ((versionObjects[i] instanceof D4wWikiFileClientBean)
                                            && versionObjects[i].getName().substring(gocb1.getName().length()).matches("_\\d+\\.txt")
                                            && acu.hasUserContentRead((ContentInterface) versionObjects[i],
                                            sessionController.getLoginUser())) {
                                        gocb2 = versionObjects[i];
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // If no version was found, id2 becomes -1 and date2 below becomes -1. The
                    // first object is then shown, with diff id "-1".
                    if (gocb2 != null) {
                        id2 = gocb2.getId();
                    } else {
                        id2 = new Long(-1);
                    }
                }

                date1 = gocb1.getLastModifyDate().getTime();
                if (gocb2 != null) {
                    date2 = gocb2.getLastModifyDate().getTime();
                } else {
                    date2 = -1;
                }

                synchronized (this) {
                    actionForm = currentForm;
                    // The newer object is shown and the older one becomes the diff. Dates 200 and
                    // 100 show gocb1 with diff id2; dates 100 and 200 show gocb2 with diff id1.
                    // Equal dates take the else branch.
                    if (date1 > date2) {
                        setWiki(gocb1);
                        setDiffWiki(id2);
                    } else {
                        setWiki(gocb2);
                        setDiffWiki(id1);
                    }
                }

                if (actionForward == null) {

                    actionForward = mapping.findForward("diffWiki");
                }
            }

            return actionForward;

        } catch (Exception e) {
            e.printStackTrace(System.err);
            throw new ServletException(e);
        }

    }

    /**
     * Laedt das Wiki in das Formular
     *
     * @param  gocb  Wikiobjekt
     *
     * @throws  Exception
     */
    private void setWiki(GlobalObjectClientBean gocb) throws Exception {

        String name = null;
        GlobalObjectClientBean parent = null;
        // A mount point stands for its own start page: the path is "index" and the mount point
        // itself is the folder. For a file, the path is the name up to its last ".", so
        // "Start.txt" gives "Start", and the folder is its first parent. A file name without "."
        // makes substring throw.
        if (gocb instanceof D4wWikiMountPointClientBean) {
            // index...
            parent = gocb;
            name = "index";
            actionForm.setWikiPath(name);
        } else {
            parent = gocb.getParents()[0];
            name = gocb.getName();
            actionForm.setWikiPath("" + name.substring(0, name.lastIndexOf(".")));
        }
        actionForm.setFolderId("" + parent.getId());
    }

    /**
     * Laedt das Wiki fuer den Diff in das Formular
     *
     * @param  id  ID des Wikiobjekts
     */
    private void setDiffWiki(Long id) {

        actionForm.setDiffWikiId(id.toString());
    }
}
