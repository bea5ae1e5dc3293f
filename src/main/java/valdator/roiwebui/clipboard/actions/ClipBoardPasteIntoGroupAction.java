/*
 * Pastes the clipboard items stored for a directory group into that group as new members. Items
 * already in the group are skipped. Items that DirectoryGroupCycleChecker says would create a
 * membership cycle are left out and listed instead. The remaining members are written in one
 * transactional update. The result is either a message box naming the left-out items or the finish
 * form with a tab reload; in both cases the valid members have already been saved.
 */
package valdator.roiwebui.clipboard.actions;

import valdator.roi.ejb.client.beans.DirectoryGroupObjectClientBean;
import valdator.roi.ejb.client.beans.DirectoryObjectClientBean;
import valdator.roi.ejb.common.DirectoryGroupCycleChecker;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.DirectoryGroupObjectSessionFacade;
import valdator.roiwebui.clipboard.actionforms.ClipBoardPasteActionForm;
import valdator.roiwebui.clipboard.actionforms.FinishClipBoardActionForm;
import valdator.roiwebui.clipboard.beans.ClipBoardItemBean;
import valdator.roiwebui.clipboard.common.ClipBoardContainer;
import valdator.roiwebui.clipboard.common.ClipBoardHelper;
import valdator.roiwebui.common.RoiWebUILogin;
import valdator.roiwebui.msgbox.beans.MsgBoxListBean;
import valdator.roiwebui.msgbox.common.MsgBoxHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ClipBoardPasteIntoGroupAction extends Action
{

  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException
  {
    try
    {
      RoiWebUILogin login = RoiWebUILogin.getInstance(request);
      ActionForward actionForward = login.checkSessionTimeOut(mapping);
      if (actionForward != null)
      {
        // Returns as soon as the session has timed out, before any group lookup.
        return actionForward;
      }
      SessionController sessionController = login.getSessionController();
      ClipBoardHelper clipBoardHelper = new ClipBoardHelper(request);
      ClipBoardPasteActionForm actionForm = (ClipBoardPasteActionForm) form;
      // The folder id here names the group. If it is not a directory group, the cast throws into
      // the outer catch.
      DirectoryGroupObjectClientBean groupObject = (DirectoryGroupObjectClientBean) sessionController
          .getGlobalObjectById(new Long(actionForm.getFolderId()));
      ArrayList containerList = clipBoardHelper.getPasteClipBoard(groupObject);
      // An empty clipboard for this group shows a message box, and nothing is changed.
      if (containerList.size() == 0)
      {
        MsgBoxHelper msgBoxHelper = new MsgBoxHelper(request, mapping);
        actionForward = msgBoxHelper.showFunctionIFMsgBox("valdator.roiwebui.clipboard.Empty");
      }
      if (actionForward == null)
      {
        DirectoryObjectClientBean members[] = groupObject.getDirectMembers();
        // Keyed by the decimal string of each current member id, with empty values, so the
        // membership test below is a lookup rather than a scan.
        Hashtable memberHash = new Hashtable();
        if (members != null)
        {
          int len = members.length;
          for (int i = 0; i < len; i++)
          {
            memberHash.put("" + members[i].getId(), "");
          }
        }
        int len = containerList.size();
        ArrayList membersToAdd = new ArrayList();
        ArrayList membersWithCycle = new ArrayList();
        for (int i = 0; i < len; i++)
        {
          ClipBoardContainer clipBoardContainer = (ClipBoardContainer) containerList.get(i);
          ClipBoardItemBean clipBoardItemBean = null;
          // The loop ends when the container returns null, and each container is walked this way
          // in turn.
          while ((clipBoardItemBean = clipBoardContainer.nextClipBoardItemWithoutRemove()) != null)
          {
            if (clipBoardItemBean != null)
            {
              try
              {
                // An item that is not a directory object throws here. The catch below logs it and
                // goes on to the next item.
                DirectoryObjectClientBean memberObject = (DirectoryObjectClientBean) clipBoardItemBean.getGlobalObject();
                Long memberId = memberObject.getId();
                // if the member is already in the group then no addition necessary
                if (!memberHash.containsKey("" + memberId))
                {
                  // Example: if the group already holds 5 and 7 and the clipboard has 7, 9 and 12,
                  // where 12 would close a cycle, 7 is skipped, 9 goes to membersToAdd and 12 goes
                  // to membersWithCycle.
                  DirectoryGroupCycleChecker checker = new DirectoryGroupCycleChecker();
                  if (!checker.hasCycle(groupObject, memberObject))
                  {
                    membersToAdd.add(memberObject);
                  }
                  else
                  {
                    MsgBoxListBean listBean = new MsgBoxListBean();
                    listBean.setText(memberObject.getDisplayName());
                    membersWithCycle.add(listBean);
                  }
                }
              }
              catch (Exception e)
              {
                e.printStackTrace(System.err);
              }
            }
          }
        }
        len = membersToAdd.size();
        if (len > 0)
        {
          String[] newMembers = new String[len];
          for (int i = 0; i < len; i++)
          {
            // Ids are passed as strings. In the example above, newMembers is ["9"].
            newMembers[i] = "" + ((DirectoryObjectClientBean) membersToAdd.get(i)).getId();
          }
          DirectoryGroupObjectSessionFacade dgsf = new DirectoryGroupObjectSessionFacade(sessionController);
          dgsf.setWithTransaction(true);
          dgsf.setGlobalObject(groupObject);
          // The server-side cycle check is switched off for this update, because every id here has
          // already passed the checker above.
          dgsf.getGlobalObjectClientBeanDefinition().setSystemOption("CheckForCycle", "false");
          dgsf.setAddMembers(newMembers);
          dgsf.update();
        }
        if (membersWithCycle.size() > 0)
        {
          MsgBoxHelper msgBoxHelper = new MsgBoxHelper(request, mapping);
          // The tab number lets the message box reload the tab, since any non-cyclic members were
          // already saved by the update.
          msgBoxHelper.setReloadTabNumber("" + actionForm.getPortalTabNumber());
          actionForward = msgBoxHelper.showFunctionIFMsgBox("valdator.roiwebui.editmask.groupobject.GroupInGroupCycle", membersWithCycle);
        }
        else
        {
          FinishClipBoardActionForm finishActionForm = new FinishClipBoardActionForm();
          finishActionForm.setPortalTabNumber(actionForm.getPortalTabNumber());
          // Unlike after a copy, the tab is reloaded because the group's membership may have
          // changed.
          finishActionForm.setReloadTab(true);
          request.setAttribute("FinishClipBoardActionForm", finishActionForm);
          actionForward = mapping.findForward("finishClipBoard");
        }
      }
      return actionForward;
    }
    catch (Exception e)
    {
      e.printStackTrace(System.err);
      MsgBoxHelper msgBoxHelper = new MsgBoxHelper(request, mapping);
      return msgBoxHelper.showFunctionIFMsgBox("valdator.roiwebui.UnknownError", e);
    }
  }
}
