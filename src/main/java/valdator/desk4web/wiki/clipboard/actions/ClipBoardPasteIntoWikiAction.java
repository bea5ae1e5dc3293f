/*
 * Turns each object on a clipboard into a wiki line by filling the form's paste-line template with
 * that object's id and name. The lines are put on the form, and the request is forwarded to
 * finishClipBoardWiki. A timed-out session or an empty clipboard stops it early with a forward or
 * a message box. Exceptions are shown as the generic error message box.
 */
package valdator.desk4web.wiki.clipboard.actions;

import valdator.commons.string.StringUtils;
import valdator.desk4web.wiki.clipboard.actionforms.ClipBoardPasteIntoWikiActionForm;
import valdator.desk4web.wiki.clipboard.actionforms.ClipBoardWikiItemBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roiwebui.clipboard.beans.ClipBoardItemBean;
import valdator.roiwebui.clipboard.common.ClipBoardContainer;
import valdator.roiwebui.common.RoiWebUILogin;
import valdator.roiwebui.common.WebResourcesProperties;
import valdator.roiwebui.msgbox.common.MsgBoxHelper;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * build wiki lines from the clipboard items using the given paste line template
 * 
 */
public class ClipBoardPasteIntoWikiAction extends Action
{

    /**
     * The form supplies the clipboard name and the template, and receives the built lines.
     */
    public ActionForward execute( ActionMapping mapping
                                , ActionForm form                                // the struts action form instance
                                , HttpServletRequest request
                                , HttpServletResponse response)
    throws IOException, ServletException
    {
        try
        {
            // open roi-webui session
            RoiWebUILogin login = RoiWebUILogin.getInstance(request);

            /**
             * Check if user is still logged in?
             */
            ActionForward actionForward = login.checkSessionTimeOut(mapping);

            login.getSessionController();

            // get the ClipBoardActionForm instance
            ClipBoardPasteIntoWikiActionForm actionForm = (ClipBoardPasteIntoWikiActionForm)form;

            String cbName = null;
            
            // The clipboard key is prefixed, e.g. a name of "Docs" gives "ClipBoard__Docs"; with
            // no name the default paste clipboard is used.
            if(actionForm.getClipBoardName() != null)
            	cbName = "ClipBoard__" + actionForm.getClipBoardName();
            else
            	cbName = "ClipBoard__HtmlListClipBoard_Paste";
            
            /**
             * get clipboard. If a name is given use that clipboard
             */
            ClipBoardContainer clipBoardContainer = ClipBoardContainer.getInstance(request, cbName);

            // This check runs even when the session has timed out, and for an empty clipboard its
            // message box replaces the timeout forward.
            if (clipBoardContainer.getClipBoardSize() == 0)
            {
	            MsgBoxHelper msgBoxHelper = new MsgBoxHelper(request, mapping);
	            actionForward = msgBoxHelper.showFunctionIFMsgBox("valdator.roiwebui.clipboard.Empty");
            }

            // Lines are built only when neither a timeout forward nor the empty-clipboard box was
            // set.
            if (actionForward == null)
            {
            	WebResourcesProperties.getInstance();
            	
                /**
                 * Get all ClipBoardItemBean objects from the clipboard
                 * and fill an ArrayList in the actionForm that is needed
                 * by the jsp page.
                 */
                ClipBoardItemBean clipBoardItemBean = null;

                ArrayList clipBoardWikiItems = new ArrayList();
                
                StringUtils stringUtils = new StringUtils();

                // Items are read without being removed, so the clipboard still holds them after
                // the paste.
                while ((clipBoardItemBean = clipBoardContainer.nextClipBoardItemWithoutRemove()) != null)
                {
                	GlobalObjectClientBean globalObject = clipBoardItemBean.getGlobalObject();

                	ClipBoardWikiItemBean clipBoardWikiItemBean = new ClipBoardWikiItemBean();
                	
                	// The template is read afresh for each item, so replacements never carry over
                	// from one line to the next.
                	String line = actionForm.getPasteLine(); 
                	// E.g. the template "[[${NAME}|${ID}]]" with id 42 and name "Spec" gives
                	// "[[Spec|42]]". A null name is written as "null" because of the string
                	// concatenation.
                	line = stringUtils.strReplace(line, "${ID}", "" + globalObject.getId());
                	line = stringUtils.strReplace(line, "${NAME}", "" + globalObject.getName());
                	clipBoardWikiItemBean.setLine(line);
                	clipBoardWikiItems.add(clipBoardWikiItemBean);
                }

                // The lines keep the order in which the clipboard returned the items.
                actionForm.setClipBoardItems(clipBoardWikiItems);
                
                actionForward = mapping.findForward("finishClipBoardWiki");
            }
            return actionForward;
        } catch (Exception e)
        {
            // The trace goes to stderr, and the user sees the generic error box instead of a
            // ServletException.
            e.printStackTrace(System.err);
            MsgBoxHelper msgBoxHelper = new MsgBoxHelper(request, mapping);
            return msgBoxHelper.showFunctionIFMsgBox("valdator.roiwebui.UnknownError", e);
        }
    }
}
