/*
 * Fills the invitations tab of an appointment. It finds the calendar id and asks the
 * "getUserAppFeedback" web service for the users' feedback on the appointment. For each user it
 * can resolve by name, it builds a UserBean with the display name, id, feedback and feedback
 * state. The list is always stored on the form as "userList" and is empty when the object id is
 * missing or the service call fails.
 */
package valdator.desk4web.appcalendar.viewmasks.d4wappcalendarapp.actions;

import valdator.desk4web.appcalendar.common.AppCalendarWSUtils;
import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarAppClientBean;
import valdator.desk4web.appcalendar.viewmasks.d4wappcalendarapp.beans.UserBean;
import valdator.desk4web.appcalendar.webservices.beans.GetUserAppFeedbackRequestBean;
import valdator.desk4web.appcalendar.webservices.beans.GetUserAppFeedbackResponseBean;
import valdator.desk4web.appcalendar.webservices.beans.UserAppFeedbackBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;
import valdator.roi.ejb.client.beans.DirectoryUserObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.viewmasks.actionforms.GenericViewMaskActionForm;
import valdator.roiwebui.viewmasks.common.ViewMaskContext;
import valdator.roiwebui.viewmasks.common.ViewMaskLoadActionInterface;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Load action for the invitations tab of an appointment.
 */
public class D4wAppCalendarAppInvitationsTabLoadAction implements ViewMaskLoadActionInterface {

  /**
   * add all the users that have an invitation (or a feedback) <br>
   * to the webui
   */
  public ActionForward loadTabValues(ViewMaskContext contexts, GenericViewMaskActionForm form, HttpServletRequest request, SessionController sessionController,
      ActionMapping mapping) throws Exception {
    ActionForward actionForward = null;

    // Expected as a String, which is how the main tab load stores it; another type throws
    // ClassCastException.
    String objectId = (String) contexts.getAttribute("objectId");
    ArrayList userList = new ArrayList();

    // With no object id, the form still receives the empty userList.
    if ((objectId != null) && (objectId.length() > 0)) {
      String calendarId = "";

      // get the calendarId from the form and set it
      if (form.getAttribute("calendarId") != null) {
        // A calendarId already on the form means the appointment object does not have to be
        // loaded.
        calendarId = form.getAttribute("calendarId").toString();
      }

      // if no calendarId is set, get it from the appointment object
      if (calendarId.length() == 0) {
        // Fallback: the calendar id is taken from the calendar of the appointment object.
        D4wAppCalendarAppClientBean app = (D4wAppCalendarAppClientBean) sessionController.getGlobalObjectById(new Long(objectId));
        calendarId = app.getAppCalendar().getId().toString().toString();
      }

      GetUserAppFeedbackRequestBean requestBean = new GetUserAppFeedbackRequestBean();

      ObjectLookupBean calendar = new ObjectLookupBean();
      // A non-numeric id throws NumberFormatException here, before the try, so it reaches the
      // caller.
      calendar.setObjectId(new Long(calendarId));
      requestBean.setCalendar(calendar);

      ObjectLookupBean calendarApp = new ObjectLookupBean();
      calendarApp.setObjectId(new Long(objectId));
      requestBean.setCalendarApp(calendarApp);

      UserAppFeedbackBean[] feedbackBean = null;
      AppCalendarWSUtils wsUtils = new AppCalendarWSUtils();
      try {
        GetUserAppFeedbackResponseBean responseBean = (GetUserAppFeedbackResponseBean) wsUtils.callWebService(sessionController, "D4wAppCalendarServices",
            "getUserAppFeedback",
            getUserAppFeedbackResponseBeanClass != null ? getUserAppFeedbackResponseBeanClass
                : (getUserAppFeedbackResponseBeanClass = classForName("valdator.desk4web.appcalendar.webservices.beans.GetUserAppFeedbackResponseBean")),
            requestBean);
        feedbackBean = responseBean.getUserAppFeedbackBeans();
      } catch (Throwable e) {
        // A failed call is only printed; feedbackBean stays null and the user list stays empty.
        e.printStackTrace(System.err);
      }

      // fill the user list with users
      if (feedbackBean != null) {
        int len = feedbackBean.length;

        for (int i = 0; i < len; i++) {
          // Users who cannot be found by name are left out of the list.
          DirectoryUserObjectClientBean duocb = sessionController.getUserByName(feedbackBean[i].getUserName());

          if (duocb != null) {
            String userName = duocb.getInfoUserProfile().getFullName();

            // A full name of a single space counts as no name, and the name from getName is shown
            // instead.
            if (userName.equals(" ")) {
              userName = duocb.getName();
            }
            UserBean userBean = new UserBean();
            userBean.setId(duocb.getId());
            userBean.setName(userName);
            userBean.setFeedback(feedbackBean[i].getFeedback());
            userBean.setFeedbackState(feedbackBean[i].getFeedbackState());
            userList.add(userBean);
          }
        }
      }
    }

    form.setAttribute("userList", userList);
    return null;
  }

  /**
   * Null until the first service call fills it through the conditional above.
   */
  private static Class getUserAppFeedbackResponseBeanClass;

  /**
   * Wraps ClassNotFoundException in NoClassDefFoundError; the Throwable catch around the service
   * call catches it and prints it like any other failure.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
