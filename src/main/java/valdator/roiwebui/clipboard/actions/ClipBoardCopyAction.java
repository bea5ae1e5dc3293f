/*
 * Puts the selected objects on the copy clipboard. Each object is paired with the folder it was
 * copied from. The ids come from the form as comma-separated lists. A folder id of "-1" means each
 * object has its own source folder, given in folderIds in the same order as objectIds. Any other
 * folder id is the one shared folder for every object. Any earlier clipboard contents are cleared
 * first. The finish form that follows leaves the portal tab unreloaded, since nothing on the
 * server changes.
 */
package valdator.roiwebui.clipboard.actions;

import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.clipboard.actionforms.ClipBoardActionForm;
import valdator.roiwebui.clipboard.actionforms.FinishClipBoardActionForm;
import valdator.roiwebui.clipboard.beans.ClipBoardItemBean;
import valdator.roiwebui.clipboard.common.ClipBoardHelper;
import valdator.roiwebui.common.RoiWebUILogin;
import valdator.roiwebui.msgbox.common.MsgBoxHelper;

import java.io.IOException;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ClipBoardCopyAction extends Action
{

  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException
  {
    try
    {
      RoiWebUILogin login = RoiWebUILogin.getInstance(request);
      ActionForward actionForward = login.checkSessionTimeOut(mapping);
      // The form is cast and checked even when the session has timed out. An empty id list then
      // replaces the timeout forward with a message box.
      ClipBoardActionForm actionForm = (ClipBoardActionForm) form;
      if ((actionForm.getObjectIds() == null) || (actionForm.getObjectIds().equals("")))
      {
        MsgBoxHelper msgBoxHelper = new MsgBoxHelper(request, mapping);
        actionForward = msgBoxHelper.showFunctionIFMsgBox("valdator.roiwebui.clipboard.NoId");
      }
      if (actionForward == null)
      {
        SessionController sessionController = login.getSessionController();
        ClipBoardHelper clipBoardHelper = new ClipBoardHelper(request);
        try
        {
          // Copying replaces the clipboard, so items from an earlier copy or cut are not kept.
          clipBoardHelper.deleteAllClipBoards();

          GlobalObjectClientBean folderObject[] = null;
          if (actionForm.getFolderId().equals("-1"))
          {
            try
            {
              // Long.decode also accepts "0x"/"#" hexadecimal and leading-zero octal ids, unlike
              // new Long in the else branch.
              StringTokenizer st = new StringTokenizer(actionForm.getFolderIds(), ",");
              int len = st.countTokens();
              folderObject = new GlobalObjectClientBean[len];
              for (int i = 0; i < len; i++)
              {
                // If a lookup throws, the empty catch leaves this and later slots null and the
                // copy goes on.
                folderObject[i] = sessionController.getGlobalObjectById(Long.decode(st.nextToken()));
              }
            }
            catch (Exception e)
            {
            }
          }
          else
          {
            try
            {
              // With a single folder, one slot is shared by every object. A failed lookup leaves
              // that slot null.
              folderObject = new GlobalObjectClientBean[1];
              folderObject[0] = sessionController.getGlobalObjectById(new Long(actionForm.getFolderId()));
            }
            catch (Exception e)
            {
            }
          }
          StringTokenizer st = new StringTokenizer(actionForm.getObjectIds(), ",");
          int len = st.countTokens();
          for (int i = 0; i < len; i++)
          {
            // Unlike the folder lookups, a failure here is not swallowed; it reaches the outer
            // catch and shows the unknown-error box.
            GlobalObjectClientBean go = sessionController.getGlobalObjectById(Long.decode(st.nextToken()));
            ClipBoardItemBean clipBoardItemBean = new ClipBoardItemBean();
            // action 0: copy
            clipBoardItemBean.setAction(ClipBoardItemBean.COPY);
            clipBoardItemBean.setGlobalObject(go);
            GlobalObjectClientBean tmpFolder = null;
            if (folderObject != null)
            {
              if (actionForm.getFolderId().equals("-1"))
              {
                // Index i pairs the i-th object with the i-th folder id. A folderIds list shorter
                // than objectIds throws here and ends in the unknown-error box.
                clipBoardItemBean.setFolderObject(folderObject[i]);
                tmpFolder = folderObject[i];
              }
              else
              {
                clipBoardItemBean.setFolderObject(folderObject[0]);
                tmpFolder = folderObject[0];
              }
            }
            // tmpFolder is null when no folder array was built, for example when folderIds could
            // not be tokenized.
            clipBoardHelper.addToCopyClipBoard(tmpFolder, clipBoardItemBean);
          }
        }
        catch (Exception e)
        {
          throw e;
        }
        // Reached only when the copy succeeded; errors are passed to the outer catch. The tab is
        // not reloaded.
        FinishClipBoardActionForm finishActionForm = new FinishClipBoardActionForm();
        finishActionForm.setPortalTabNumber(actionForm.getPortalTabNumber());
        finishActionForm.setReloadTab(false);
        request.setAttribute("FinishClipBoardActionForm", finishActionForm);
        actionForward = mapping.findForward("finishClipBoard");
      }
      return actionForward;
    }
    catch (Exception e)
    {
      e.printStackTrace(System.err);
      MsgBoxHelper msgBoxHelper = new MsgBoxHelper(request, mapping);
      // The exception goes to the message box along with the generic error key.
      return msgBoxHelper.showFunctionIFMsgBox("valdator.roiwebui.UnknownError", e);
    }
  }
}
