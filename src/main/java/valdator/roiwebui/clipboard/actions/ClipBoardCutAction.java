package valdator.roiwebui.clipboard.actions;

import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.clipboard.actionforms.ClipBoardActionForm;
import valdator.roiwebui.clipboard.actionforms.FinishClipBoardActionForm;
import valdator.roiwebui.clipboard.beans.ClipBoardItemBean;
import valdator.roiwebui.clipboard.common.ClipBoardHelper;
import valdator.roiwebui.common.RoiWebUILogin;
import valdator.roiwebui.msgbox.common.MsgBoxHelper;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Replaces the clipboard with cut entries for the comma-separated objectIds, each with the folder
 * it is taken from (folderId, or with folderId "-1" the folder of the same position in
 * folderIds); a paste then moves them out of that folder.
 */
public class ClipBoardCutAction extends Action
{

  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException
  {
    try
    {
      RoiWebUILogin login = RoiWebUILogin.getInstance(request);
      ActionForward actionForward = login.checkSessionTimeOut(mapping);
      ClipBoardActionForm actionForm = (ClipBoardActionForm) form;
      if (actionForward == null && (actionForm.getObjectIds() == null || actionForm.getObjectIds().equals("")))
      {
        actionForward = new MsgBoxHelper(request, mapping).showFunctionIFMsgBox("valdator.roiwebui.clipboard.NoId");
      }
      if (actionForward == null)
      {
        SessionController sessionController = login.getSessionController();
        ClipBoardHelper clipBoardHelper = new ClipBoardHelper(request);
        clipBoardHelper.deleteAllClipBoards();
        String objectIds[] = actionForm.getObjectIds().split(",");
        String folderIds[] = actionForm.getFolderId().equals("-1") ? actionForm.getFolderIds().split(",") : null;
        for (int i = 0; i < objectIds.length; i++)
        {
          String folderId = (folderIds != null) ? folderIds[i] : actionForm.getFolderId();
          FolderObjectClientBean folder = (FolderObjectClientBean) sessionController.getGlobalObjectById(Long.decode(folderId.trim()));
          ClipBoardItemBean clipBoardItemBean = new ClipBoardItemBean();
          clipBoardItemBean.setAction(ClipBoardItemBean.CUT);
          clipBoardItemBean.setGlobalObject(sessionController.getGlobalObjectById(Long.decode(objectIds[i].trim())));
          clipBoardItemBean.setFolderObject(folder);
          clipBoardHelper.addToCutClipBoard(folder, clipBoardItemBean);
        }
        FinishClipBoardActionForm finishActionForm = new FinishClipBoardActionForm();
        finishActionForm.setPortalTabNumber(actionForm.getPortalTabNumber());
        request.setAttribute("FinishClipBoardActionForm", finishActionForm);
        actionForward = mapping.findForward("finishClipBoard");
      }
      return actionForward;
    }
    catch (Exception e)
    {
      e.printStackTrace(System.err);
      return new MsgBoxHelper(request, mapping).showFunctionIFMsgBox("valdator.roiwebui.UnknownError", e);
    }
  }
}
