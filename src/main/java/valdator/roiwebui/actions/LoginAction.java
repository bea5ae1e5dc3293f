package valdator.roiwebui.actions;

import valdator.roiwebui.common.RoiWebUILogin;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.action.DynaActionForm;

/**
 * Logs the session in with the login page's user name and password; forward "portal", or back to
 * the login page with the message valdator.roiwebui.login.Failed.
 */
public class LoginAction extends Action
{

  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    DynaActionForm loginForm = (DynaActionForm) form;
    RoiWebUILogin login = RoiWebUILogin.getInstance(request);
    login.disconnect();
    try
    {
      login.login(request, (String) loginForm.get("userName"), (String) loginForm.get("passWord"));
      return mapping.findForward("portal");
    }
    catch (Exception e)
    {
      ActionMessages errors = new ActionMessages();
      errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("valdator.roiwebui.login.Failed"));
      saveErrors(request, errors);
      return mapping.findForward("login");
    }
  }
}
