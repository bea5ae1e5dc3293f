/*
 * Restores an older version of a wiki page from its .versions folder, as one Struts action
 * handling two steps. After the session check, the version object is loaded by id and DELETE
 * access on it is required. When the form's ask flag is set, a confirmation box is shown that
 * points back at this action with the same object id. Otherwise the current page is copied into
 * .versions as a new version, and the page takes the description and content of the chosen
 * version. The chosen version is then deleted and the transaction committed, or aborted on
 * failure.
 */
package valdator.desk4web.wiki.actions;

import valdator.desk4web.wiki.actionforms.WikiHistoryRestoreActionForm;
import valdator.desk4web.wiki.ejb.client.beans.D4wWikiFileClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.common.AccessLevel;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.RoiTransactionHandler;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.RoiWebUILogin;
import valdator.roiwebui.common.WebHelper;
import valdator.roiwebui.msgbox.beans.MsgBoxListBean;
import valdator.roiwebui.msgbox.common.MsgBoxHelper;
import valdator.webcomponents.common.WebContext;

import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class WikiHistoryRestoreAction extends Action
{
    /**
     * Any exception, including failed casts or lookups, ends in the generic error message box
     * instead of a ServletException.
     */
    public ActionForward execute( ActionMapping mapping
                                , ActionForm form
                                , HttpServletRequest request
                                , HttpServletResponse response
    )
    throws java.io.IOException, ServletException
    {
        try
        {
            RoiWebUILogin login = RoiWebUILogin.getInstance(request);

            /**
             * Check if user is still logged in?
             */
            ActionForward actionForward = login.checkSessionTimeOut(mapping);
            // A non-null forward means the session has timed out, so that forward is returned
            // unchanged.
            if (actionForward != null)
            {
                return actionForward;
            }

            /**
             * initialize RoiSession
             */
            SessionController sessionController = login.getSessionController();

            /**
             * get given actionForm
             */
            WikiHistoryRestoreActionForm actionForm = (WikiHistoryRestoreActionForm)form;

            /**
             * get the selected object id (id of .versions object)
             */
            String objectId = actionForm.getObjectIds();

            /**
             * get the object
             */
            GlobalObjectClientBean vObject = sessionController.getGlobalObjectById(new Long(objectId));

            // Writes the DELETE-access result to standard output; the check below evaluates it a
            // second time.
            System.out.println("AccessLevel: " + vObject.checkEffectiveAccess(AccessLevel.DELETE));

            /**
             * restoring requires delete access (16) on the version object (=vObject)
             */
            if (!vObject.checkEffectiveAccess(AccessLevel.DELETE))
            {
                MsgBoxHelper msgBoxHelper = new MsgBoxHelper(request, mapping);
                // The tab number is passed through so the message box can reload the tab the user
                // came from.
                msgBoxHelper.setReloadTabNumber("" + actionForm.getRefreshTabNumber());
                actionForward = msgBoxHelper.showFunctionIFMsgBox("valdator.desk4web.wiki.NoAccessToRestore");
                return actionForward;
            }

            // On the asking pass nothing changes; the restore only runs on a request where isAsk()
            // is false.
            if (actionForm.isAsk())
            {
                /**
                 * show MessagBox to ask if user really wants to restore
                 */
                WebContext webContext = WebContext.getInstance(request);
                WebHelper webHelper = new WebHelper();

                ArrayList objectList = new ArrayList();
                // The display name of the version object is the single entry listed in the
                // confirmation box.
                String name = webHelper.getObjectDisplayName(webContext, vObject);
                objectList.add(new MsgBoxListBean(name));

                MsgBoxHelper msgBoxHelper = new MsgBoxHelper(request, mapping);
                actionForward = msgBoxHelper.showAskMsgBox(  "/d4wwiki_module/wikiHistoryRestoreAction.do"
                                                           , actionForm.getObjectIds()
                                                           , null
                                                           , null
                                                           , "" + actionForm.getRefreshTabNumber()
                                                           , "valdator.desk4web.wiki.RestoreMessage"
                                                           , "valdator.desk4web.wiki.RestoreQuestion"
                                                           , objectList
                                                           );
                return actionForward;
            }
            else
            {
                /**
                 * get the .versions folder and its parent = FolderObject of the original wikifile
                 */
                FolderObjectClientBean versionFolder = vObject.getParents()[0];
                // The page is taken to be the first parent of the .versions folder, which is the
                // version's first parent.
                FolderObjectClientBean parent = versionFolder.getParents()[0];

                /**
                 * get the original wikifile
                 */
                String orgName = vObject.getName();
                // Strips everything from the last underscore, e.g. "Page.txt_1712345678901.txt"
                // becomes "Page.txt". A name with no underscore gives index -1, the substring call
                // throws, and the outer handler shows the error box.
                orgName = orgName.substring(0, orgName.lastIndexOf("_"));
                GlobalObjectClientBean orgObject = parent.getItem(orgName);


                // Groups the copy, the description and content updates and the delete, so they
                // commit together in end() or roll back in abort().
                RoiTransactionHandler rth = new RoiTransactionHandler();
                try
                {
                    /**
                     * save the current wikifile as a new version in .versions
                     */
                    GlobalObjectClientBeanDefinition toDef = (GlobalObjectClientBeanDefinition)orgObject.getDefinition(sessionController);
		            // The copy takes the ACL of .versions and a name of the form <page>_<current
		            // millis>.txt, so it keeps the naming pattern used for versions.
		            toDef.setAcl(versionFolder.getAcl());
		            toDef.setName(orgObject.getName()+"_"+System.currentTimeMillis()+".txt");
		            toDef.setAttribute("WIKIVERSION", AttributeValue.newAttributeValueObject("true"));
		            toDef.setAddToFolderOption(versionFolder);
		            // The copy must come before setContent below, or the current text would be
		            // lost instead of kept as a version.
		            orgObject.copy(toDef);

                    /**
                     * set description
                     */
                    orgObject.setDescription(vObject.getDescription());

                    /**
                     * set content
                     */
                    ((D4wWikiFileClientBean)orgObject).setContent(((D4wWikiFileClientBean)vObject).getContentStream());

                    /**
                     * delete the restored version object
                     */
                    vObject.delete();

                    /**
                     * commit changes
                     */
                    rth.end();
                    // Clearing the handler after a successful commit is what stops the finally
                    // block from aborting it.
                    rth = null;
                } catch (Exception e)
                {
                    // Rethrown so the outer catch turns it into the error message box.
                    throw e;
                } finally
                {
                    // The handler is still set only when end() was not reached. Abort failures are
                    // swallowed so the original exception is the one reported.
                    if (rth != null)
                    {
                        try
                        {
                            rth.abort();
                        } catch (Exception e)
                        {
                        }
                        rth = null;
                    }
                }

                /**
                 * set forward
                 */
                actionForward = mapping.findForward("finishRestore");
            }
            return actionForward;
        } catch (Exception e)
        {
            e.printStackTrace(System.err);
            MsgBoxHelper msgBoxHelper = new MsgBoxHelper(request, mapping);
            return msgBoxHelper.showFunctionIFMsgBox(  "valdator.roiwebui.UnknownError"
                                                     , e
                                                     );
        }
    }
}
