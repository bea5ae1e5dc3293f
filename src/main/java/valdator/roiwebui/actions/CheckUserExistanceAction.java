/*
 * Tests a proposed or edited user account for conflicts before it is saved, and turns the result
 * into flags on CheckUserExistanceActionForm. The form's fields are copied into a
 * DirectoryUserObjectSessionFacade, and its check method reports a conflict by throwing a
 * RoiException. The exception's error key picks which flag is set. Because one exception ends the
 * check, each request sets at most one flag. Whether or not a conflict is found, the
 * "finishUserExistance" forward follows.
 */
package valdator.roiwebui.actions;

import valdator.roi.ejb.client.beans.DirectoryUserObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.exception.RoiException;
import valdator.roi.sessionfacade.beans.DirectoryUserObjectSessionFacade;
import valdator.roiwebui.actionforms.CheckUserExistanceActionForm;
import valdator.roiwebui.common.RoiWebUILogin;

import java.io.IOException;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CheckUserExistanceAction extends Action
{

  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException
  {
    try
    {
      ActionForward af = null;
      RoiWebUILogin login = RoiWebUILogin.getInstance(request);
      // A non-null forward means the session has timed out, and it is returned without running the
      // check.
      ActionForward actionForward = login.checkSessionTimeOut(mapping);
      if (actionForward == null)
      {
        SessionController sessionController = login.getSessionController();
        CheckUserExistanceActionForm actionForm = (CheckUserExistanceActionForm) form;
        DirectoryUserObjectClientBean user = null;
        // With an object id, the existing user is loaded and passed to check; without one, check
        // receives null.
        if (actionForm.getObjectId() != null && actionForm.getObjectId().length() > 0)
        {
          user = (DirectoryUserObjectClientBean) sessionController.getGlobalObjectById(new Long(actionForm.getObjectId()));
        }
        DirectoryUserObjectSessionFacade userSessionFacade = new DirectoryUserObjectSessionFacade(sessionController);
        userSessionFacade.setDestinationFolder(new Long(actionForm.getFolderId()));
        userSessionFacade.setUserName(actionForm.getUserName());
        userSessionFacade.setPassWord(actionForm.getNewPassWord());
        StringTokenizer st = new StringTokenizer(actionForm.getMailAddress(), ";");
        int len = st.countTokens();
        String emailAddresses[] = new String[len];
        for (int i = 0; i < len; i++)
        {
          emailAddresses[i] = st.nextToken().replaceAll("[\\s]*", "");
        }
        userSessionFacade.setEmailAddresses(emailAddresses);
        st = new StringTokenizer(actionForm.getAliases(), ";");
        len = st.countTokens();
        String aliases[] = new String[len];
        for (int i = 0; i < len; i++)
        {
          aliases[i] = st.nextToken().replaceAll("[\\s]*", "");
        }
        userSessionFacade.setAliases(aliases);
        try
        {
          // Returns normally when nothing conflicts, leaving every flag at its default.
          userSessionFacade.check(user);
        }
        catch (RoiException e)
        {
          // An error key matching none of the five branches sets no flag, and the request still
          // goes on to the finish forward.
          String errorKey = e.getErrorKey();
          if (errorKey.equals("valdator.roi.remote.exception.UserAlreadyExists"))
          {
            actionForm.setNameExists(true);
          }
          else if (errorKey.equals("valdator.roi.remote.exception.AliasNameAlreadyExists"))
          {
            actionForm.setAliasExists(true);
          }
          else if (errorKey.equals("valdator.roi.remote.exception.MailAddressAlreadyExists"))
          {
            actionForm.setMailAddressExists(true);
          }
          else if (errorKey.equals("valdator.roi.remote.exception.InvalidPassword"))
          {
            actionForm.setNewPassWordIsValid(false);
          }
          else if (errorKey.equals("valdator.roi.remote.exception.AliasNameAndNameAreEqual"))
          {
            actionForm.setAliasNameNameEqual(true);
          }
        }
        // Reached both after a clean check and after a handled RoiException; any other exception
        // goes to the outer catch.
        actionForward = mapping.findForward("finishUserExistance");
      }
      return actionForward;
    }
    catch (Exception e)
    {
      e.printStackTrace(System.err);
      // A null forward means Struts forwards nowhere after the error is logged.
      return null;
    }
  }
}
