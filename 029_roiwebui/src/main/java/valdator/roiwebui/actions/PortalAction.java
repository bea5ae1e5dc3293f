package valdator.roiwebui.actions;

import valdator.roiwebui.common.RoiWebUILogin;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Shows the portal page of the logged-in user (request attribute "userName").
 */
public class PortalAction extends Action
{

  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
      throws Exception
  {
    RoiWebUILogin login = RoiWebUILogin.getInstance(request);
    ActionForward actionForward = login.checkSessionTimeOut(mapping);
    if (actionForward == null)
    {
      request.setAttribute("userName", login.getSessionController().getLoginUser().getName());
      actionForward = mapping.findForward("showPortal");
    }
    return actionForward;
  }
}
