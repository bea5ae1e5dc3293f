package valdator.desk4web.wiki.actions;

import valdator.desk4web.wiki.actionforms.WikiHistoryActionForm;
import valdator.desk4web.wiki.actionforms.WikiHistoryItemBean;
import valdator.desk4web.wiki.ejb.client.beans.D4wWikiFileClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.AccessLevel;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.RoiWebUILogin;

import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Loads the version history of one wiki page into the form and forwards to "showHistory". If the
 * session has timed out, the forward from checkSessionTimeOut is returned instead.
 */
public class WikiHistoryLoadAction extends Action
{
    public ActionForward execute( ActionMapping mapping
                                , ActionForm form
                                , HttpServletRequest request
                                , HttpServletResponse response)
    throws java.io.IOException, ServletException
    {
        try
        {
            ActionForward af = null;
            RoiWebUILogin login = RoiWebUILogin.getInstance(request);

            /**
             * Check if user is still logged in?
             */
            ActionForward actionForward = login.checkSessionTimeOut(mapping);
            if (actionForward == null)
            {
                /**
                 * do what is to do in this action
                 */
                WikiHistoryActionForm actionForm = (WikiHistoryActionForm)form;

                SessionController sessionController = login.getSessionController();

                // objectIds must hold exactly one numeric id. Anything else makes new Long throw,
                // which ends in the catch below.
                D4wWikiFileClientBean wikiFile = (D4wWikiFileClientBean)sessionController.getGlobalObjectById(new Long(actionForm.getObjectIds()));

                /**
                 * might the user restore wiki page?
                 */
                actionForm.setMayRestore(wikiFile.checkEffectiveAccess(AccessLevel.WRITE));

                /**
                 * get parent in which the .versions folder is located
                 */
                GlobalObjectClientBean parent = wikiFile.getParents()[0];


                /**
                 * get the .versions folder
                 */
                FolderObjectClientBean versionFolder = (FolderObjectClientBean)((FolderObjectClientBean)parent).getItem(".versions");
                // The folder id is set even when there is no .versions folder, so the page still
                // gets it with an empty history.
                actionForm.setFolderId("" + parent.getId());

                if (versionFolder != null)
                {
                    /**
                     * get all items in the .versions folder that starts with
                     * the wikifile name
                     */
                    GlobalObjectClientBean[] versions = versionFolder.getItems(wikiFile.getName() + "%");

                    // If there is no .versions folder or no matching items, historyList is left as
                    // the form holds it.
                    if (versions != null)
                    {
                        /**
                         * go through all items and add them to an arraylist
                         */
                        int len = versions.length;
                        ArrayList al = new ArrayList();
                        for (int i = 0; i < len; i++)
                        {
                            // a version of this page is named <page>_<time>.txt; a longer-named page beside it
                            // (e.g. "A.txt.txt" for "A.txt") owns the other matches
                            if (!versions[i].getName().substring(wikiFile.getName().length()).matches("_\\d+\\.txt"))
                            {
                                continue;
                            }
                            WikiHistoryItemBean whib = new WikiHistoryItemBean();
                            String fullName = "";
                            // A modifier or profile that cannot be resolved leaves the name empty
                            // rather than dropping the version or failing the whole list.
                            try
                            {
                                fullName = versions[i].getLastModifier().getInfoUserProfile().getFullName();
                            }
                            catch (Exception e)
                            {
                            }
                            whib.setLastModifier(fullName);
                            whib.setLastModifyDate(versions[i].getLastModifyDate());
                            whib.setName(versions[i].getName());
                            whib.setObjectId("" + versions[i].getId());

                            /**
                             * might the user delete this version?
                             */
                            whib.setMayDelete(versions[i].checkEffectiveAccess(AccessLevel.DELETE));
                            whib.setDescription(versions[i].getDescription());
                            // Numbers follow the order getItems returns, starting at 1. Inserting
                            // at index 0 reverses that order, so three items come out numbered 3,
                            // 2, 1.
                            whib.setVersionNumber(al.size()+1);
                            al.add(0, whib);
                        }
                        /**
                         * set arraylist (newest version first) into the actionform that holds all version items
                         */
                        actionForm.setHistoryList(al);
                    }
                }

                /**
                 * go to the jsp-page to show the history
                 */
                actionForward = mapping.findForward("showHistory");
            }
            return actionForward;
        } catch (Exception e)
        {
            /**
             * exception handling
             */
            e.printStackTrace(System.err);
            throw new ServletException(e);
        }
    }
}
