package valdator.desk4web.appcalendar.actions;

import valdator.desk4web.appcalendar.actionforms.SetRecallActionForm;
import valdator.desk4web.appcalendar.common.AppCalendarWSUtils;
import valdator.desk4web.appcalendar.webservices.beans.UpdateD4wAppCalendarAppRequestBean;
import valdator.desk4web.appcalendar.webservices.beans.UpdateD4wAppCalendarAppResponseBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.RoiWebUILogin;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts action that stores a recall for one calendar entry through the calendar web service and
 * then forwards to "close". It returns null only when an unexpected error reaches the outer catch.
 */
public class SetRecallSaveAction extends Action
{
  /**
   * @param mapping The ActionMapping used to select this instance
   * @param form The optional ActionForm bean for this request (if any)
   * @param request The HTTP request we are processing
   * @param response The HTTP response we are creating
   *
   * @return the forward to follow, or null if processing failed
   */
  public ActionForward execute(ActionMapping mapping,
              ActionForm form,
              HttpServletRequest request,
              HttpServletResponse response)
  throws IOException, ServletException
  {
    try
    {
      ActionForward af = null;

      // check session - return to login screen if session is
      // expired
      RoiWebUILogin login = RoiWebUILogin.getInstance(request);
      // A non-null forward means the session has expired. The web service call is then skipped and
      // this forward is returned instead of "close".
      ActionForward forward = login.checkSessionTimeOut(mapping);
      SessionController sessionController = login.getSessionController();

      SetRecallActionForm actionForm = (SetRecallActionForm)form;

      if (forward == null)
      {
        // Webservice aufrufen
        UpdateD4wAppCalendarAppRequestBean updateD4wAppCalendarAppRequester = new UpdateD4wAppCalendarAppRequestBean();

        ObjectLookupBean calendar = new ObjectLookupBean();
        // The calendar id must be a decimal long string. Otherwise NumberFormatException reaches
        // the outer catch and the action returns null.
        calendar.setObjectId(new Long(actionForm.getCalendarId()));
        updateD4wAppCalendarAppRequester.setCalendar(calendar);

        ObjectLookupBean calendarApp = new ObjectLookupBean();
        // getObjectIds is parsed here as exactly one id, so a value holding several ids fails the
        // same way as above.
        calendarApp.setObjectId(new Long(actionForm.getObjectIds()));
        updateD4wAppCalendarAppRequester.setCalendarApp(calendarApp);

        // Element order is the login user's name first, then the recall time taken from the form.
        updateD4wAppCalendarAppRequester.
                setReminder(
                        new String[]
                { sessionController.getLoginUser().getName(), actionForm.getRecallTime() });

        AppCalendarWSUtils wsUtils = new AppCalendarWSUtils();
        UpdateD4wAppCalendarAppResponseBean updateD4wAppCalendarAppResponse = null;
        try
        {
          // The response class is resolved once and cached in the static field. The returned
          // response is not inspected afterwards.
          updateD4wAppCalendarAppResponse =
                  (UpdateD4wAppCalendarAppResponseBean)
                  wsUtils.
                          callWebService(
                                  sessionController, "D4wAppCalendarServices", "updateD4wAppCalendarApp",
                                  updateD4wAppCalendarAppResponseBeanClass == null ? (updateD4wAppCalendarAppResponseBeanClass = loadClass("valdator.desk4web.appcalendar.webservices.beans.UpdateD4wAppCalendarAppResponseBean")) : updateD4wAppCalendarAppResponseBeanClass,
                                  updateD4wAppCalendarAppRequester);

        }
        catch (Throwable t)
        {
          // A failed service call is logged and passed on to the outer catch, so the user is not
          // forwarded to "close".
          t.printStackTrace(System.err);
          throw t;
        }
      }

      if (forward == null)
      {
        forward = mapping.findForward("close");
      }

      return forward;
    }
    catch (Throwable t)
    {
      t.printStackTrace(System.err);
      return null;
    }
  }

    static Class updateD4wAppCalendarAppResponseBeanClass;

    /**
     * Turns a missing class into a NoClassDefFoundError, which callers do not have to declare.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
  }
