/*
 * Reports whether a name is already taken in a folder and, if so, whether the user may write the
 * item that holds it. When an object id is given, the object's current name is read first. A name
 * equal to it, ignoring case, skips the folder lookup, so keeping or re-casing one's own name is
 * not reported as a clash. Both answers go back on the form, which the "finishFileExistance"
 * forward then shows.
 */
package valdator.roiwebui.actions;

import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.AccessLevel;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.actionforms.CheckFileExistanceActionForm;
import valdator.roiwebui.common.RoiWebUILogin;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CheckFileExistanceAction extends Action
{

  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException
  {
    try
    {
      ActionForward af = null;
      RoiWebUILogin login = RoiWebUILogin.getInstance(request);
      // A non-null forward here means the session has timed out, and it is returned unchanged
      // without touching the form.
      ActionForward actionForward = login.checkSessionTimeOut(mapping);
      if (actionForward == null)
      {
        SessionController sessionController = login.getSessionController();
        CheckFileExistanceActionForm actionForm = (CheckFileExistanceActionForm) form;
        boolean isExistant = false;
        boolean hasAccess = false;
        String originalName = null;
        // when an existing object is given, remember its current name
        if (actionForm.getObjectId() != null && actionForm.getObjectId().length() > 0)
        {
          // For example, an object named "Report" being saved as "report" yields originalName
          // "Report", and equalsIgnoreCase then skips the lookup.
          GlobalObjectClientBean globalObject = sessionController.getGlobalObjectById(new Long(actionForm.getObjectId()));
          originalName = globalObject.getName();
        }
        // only look into the folder if the name differs from the object's own name
        if (originalName == null || !originalName.equalsIgnoreCase(actionForm.getName()))
        {
          // The folder id must parse as a Long and name a folder object; otherwise the cast or
          // parse throws into the catch below.
          FolderObjectClientBean folder = (FolderObjectClientBean) sessionController.getGlobalObjectById(new Long(actionForm.getFolderId()));
          isExistant = folder.hasItem(actionForm.getName());
          if (isExistant)
          {
            GlobalObjectClientBean gocb = folder.getItem(actionForm.getName());
            // access mask 2: write access on the existing item
            hasAccess = gocb.checkEffectiveAccess(AccessLevel.WRITE);
          }
        }
        // Both flags stay false when the folder lookup was skipped or the name was not found.
        actionForm.setHasWriteAccess(hasAccess);
        actionForm.setIsExistant(isExistant);
        actionForward = mapping.findForward("finishFileExistance");
      }
      return actionForward;
    }
    catch (Exception e)
    {
      // Any failure is only logged, and a null forward is returned, so Struts forwards nowhere.
      e.printStackTrace(System.err);
      return null;
    }
  }
}
