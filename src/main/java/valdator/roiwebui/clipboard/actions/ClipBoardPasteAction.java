package valdator.roiwebui.clipboard.actions;

import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.common.RoiTransactionHandler;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.clipboard.actionforms.ClipBoardPasteActionForm;
import valdator.roiwebui.clipboard.actionforms.FinishClipBoardActionForm;
import valdator.roiwebui.clipboard.beans.ClipBoardItemBean;
import valdator.roiwebui.clipboard.common.ClipBoardContainer;
import valdator.roiwebui.clipboard.common.ClipBoardHelper;
import valdator.roiwebui.common.RoiWebUILogin;
import valdator.roiwebui.msgbox.common.MsgBoxHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Pastes the clipboard of the folder's area into the folder folderId, all in one transaction:
 * a copied object is copied into it, a cut one moved there from its folder (the clipboards are
 * emptied after a move). With the mapping parameter "link" the paste-as-link clipboard's objects
 * are filed into the folder as they are, so that each then lies in both folders.
 */
public class ClipBoardPasteAction extends Action
{

  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException
  {
    try
    {
      RoiWebUILogin login = RoiWebUILogin.getInstance(request);
      ActionForward actionForward = login.checkSessionTimeOut(mapping);
      if (actionForward != null)
        return actionForward;
      SessionController sessionController = login.getSessionController();
      ClipBoardPasteActionForm actionForm = (ClipBoardPasteActionForm) form;
      FolderObjectClientBean folder = (FolderObjectClientBean) sessionController.getGlobalObjectById(new Long(actionForm.getFolderId()));
      ClipBoardHelper clipBoardHelper = new ClipBoardHelper(request);
      boolean asLink = "link".equals(mapping.getParameter());
      ArrayList containerList = asLink ? clipBoardHelper.getPasteAsLinkClipBoard(folder) : clipBoardHelper.getPasteClipBoard(folder);
      if (containerList.size() == 0)
        return new MsgBoxHelper(request, mapping).showFunctionIFMsgBox("valdator.roiwebui.clipboard.Empty");
      boolean moved = false;
      RoiTransactionHandler transaction = new RoiTransactionHandler();
      transaction.begin();
      try
      {
        for (int i = 0; i < containerList.size(); i++)
        {
          ClipBoardContainer clipBoardContainer = (ClipBoardContainer) containerList.get(i);
          ClipBoardItemBean item = null;
          while ((item = clipBoardContainer.nextClipBoardItemWithoutRemove()) != null)
          {
            GlobalObjectClientBean go = item.getGlobalObject();
            if (asLink || item.getAction() == ClipBoardItemBean.CUT)
            {
              if (Arrays.stream(go.getParents()).noneMatch(parent -> parent.getId().equals(folder.getId())))
                folder.addItem(go);
              // a cut object leaves the folder it was cut from
              if (!asLink && item.getFolderObject() != null && !item.getFolderObject().getId().equals(folder.getId()))
              {
                ((FolderObjectClientBean) item.getFolderObject()).removeItem(go);
                moved = true;
              }
            }
            else
            {
              GlobalObjectClientBeanDefinition def = (GlobalObjectClientBeanDefinition) go.getNewDefinition(sessionController);
              def.setAddToFolderOption(folder);
              go.copy(def);
            }
          }
        }
        transaction.end();
      }
      catch (Exception e)
      {
        transaction.abort();
        throw e;
      }
      if (moved)
        clipBoardHelper.deleteAllClipBoards();
      FinishClipBoardActionForm finishActionForm = new FinishClipBoardActionForm();
      finishActionForm.setPortalTabNumber(actionForm.getPortalTabNumber());
      finishActionForm.setReloadTab(true);
      request.setAttribute("FinishClipBoardActionForm", finishActionForm);
      return mapping.findForward("finishClipBoard");
    }
    catch (Exception e)
    {
      e.printStackTrace(System.err);
      return new MsgBoxHelper(request, mapping).showFunctionIFMsgBox("valdator.roiwebui.UnknownError", e);
    }
  }
}
