package valdator.roiwebui.actions;

import valdator.roiwebui.common.RoiWebUILogin;
import valdator.roiwebui.common.WebHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Logs the session out, ends it and forwards to the login page.
 */
public class LogoutAction extends Action
{

  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    RoiWebUILogin.getInstance(request).disconnect();
    WebHelper.getSession(request).invalidate();
    return mapping.findForward("login");
  }
}
