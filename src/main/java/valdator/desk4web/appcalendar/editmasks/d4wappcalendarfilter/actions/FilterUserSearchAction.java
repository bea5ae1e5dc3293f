/*
 * Searches for users whose name, given name or family name matches the query, keeps those with
 * read access to the given calendar, and returns them sorted by name. After the session timeout
 * check, three attribute searches return directory users and user profiles; each profile is mapped
 * to its directory user, and all hits are merged without duplicate ids. The calendar is loaded by
 * id and each user is checked for read access. The users that pass become UserBean entries in the
 * form's result before the action forwards to "showResult". Any exception is printed and rethrown
 * as a ServletException.
 */
package valdator.desk4web.appcalendar.editmasks.d4wappcalendarfilter.actions;

import valdator.desk4web.appcalendar.beans.UserBean;
import valdator.desk4web.appcalendar.editmasks.d4wappcalendarfilter.actionforms.FilterUserSearchActionForm;
import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarClientBean;
import valdator.roi.ejb.client.beans.ClassObjectClientBean;
import valdator.roi.ejb.client.beans.DirectoryUserObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.InfoUserProfileObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.common.AccessLevel;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.RoiWebUILogin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FilterUserSearchAction extends Action{

  public ActionForward execute(ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response)
      throws IOException, ServletException {

    try {
      ActionForward af = null;

      // get login instance
      RoiWebUILogin login = RoiWebUILogin.getInstance(request);

      // check session
      ActionForward actionForward = login.checkSessionTimeOut(mapping);
      // A non-null forward from the timeout check is returned at once, and no search runs.
      if (actionForward == null) {

        // get SessionController
        SessionController sessionController = login.getSessionController();

        // prepare
        FilterUserSearchActionForm actionForm = (FilterUserSearchActionForm) form;

        // Must parse as a long when the calendar is loaded. Otherwise the exception is caught
        // below and rethrown as a ServletException.
        String calendarId = actionForm.getCalendarId();

        ClassObjectClientBean directoryUserClassObject = sessionController.getClassObject(DirectoryUserObjectClientBean.CLASS_NAME);
        ClassObjectClientBean infoUserProfileClassObject = sessionController.getClassObject(InfoUserProfileObjectClientBean.CLASS_NAME);
        // The given and family name searches run on profile objects rather than directory users,
        // which is why their hits are converted below.
        SuperObjectClientBean[] userNameObjects = sessionController.getSuperObjectByAttribute(sessionController, GlobalObjectClientBean.NAME_ATTRIBUTE, actionForm.getQuery(), true, directoryUserClassObject);
        SuperObjectClientBean[] givenNameObjects = sessionController.getSuperObjectByAttribute(sessionController, "GIVENNAME", actionForm.getQuery(), true, infoUserProfileClassObject);
        SuperObjectClientBean[] familyNameObjects = sessionController.getSuperObjectByAttribute(sessionController, "FAMILYNAME", actionForm.getQuery(), true, infoUserProfileClassObject);

        Hashtable users = new Hashtable();

        if (userNameObjects != null) {
          int len = userNameObjects.length;
          for (int i = 0; i < len; i++) {
            DirectoryUserObjectClientBean ducob = (DirectoryUserObjectClientBean) userNameObjects[i];
            // Users are keys and ids are values, so the containsValue check deduplicates by id; a
            // user found both by name and by given name is listed once.
            if (!users.containsValue(ducob.getId())) {
              users.put(ducob, ducob.getId());
            }
          }
        }

        if (givenNameObjects != null) {
          int len = givenNameObjects.length;
          for (int i = 0; i < len; i++) {
            DirectoryUserObjectClientBean ducob =
                ((InfoUserProfileObjectClientBean) givenNameObjects[i]).getDirectoryUserObject(sessionController);
            if (!users.containsValue(ducob.getId())) {
              users.put(ducob, ducob.getId());
            }
          }
        }

        if (familyNameObjects != null) {
          int len = familyNameObjects.length;
          for (int i = 0; i < len; i++) {
            DirectoryUserObjectClientBean ducob =
                ((InfoUserProfileObjectClientBean) familyNameObjects[i]).getDirectoryUserObject(sessionController);
            if (!users.containsValue(ducob.getId())) {
              users.put(ducob, ducob.getId());
            }
          }
        }

        ArrayList result = new ArrayList();
        Enumeration usersEnum = users.keys();

        if (usersEnum != null) {
          // das appcalendar objekt laden
          D4wAppCalendarClientBean calendar = (D4wAppCalendarClientBean)sessionController.getGlobalObjectById(new Long(calendarId));

          //Es wird nach Rechten gefiltert
          while (usersEnum.hasMoreElements()) {
            DirectoryUserObjectClientBean user = (DirectoryUserObjectClientBean) usersEnum.nextElement();

            // Only users with effective READ access to the calendar make it into the result.
            if (calendar.checkEffectiveAccess(user,AccessLevel.READ)) {
              UserBean userBean = new UserBean();
              userBean.setId(user.getId().intValue());
              userBean.setName(user.getName());
              result.add(userBean);
            }
          }
        }

        if (result != null && result.size() > 0) {
          Comparator comp = new ResultSortComparator();
          Collections.sort(result, comp);
        }
        // Set even when no user matched, so the result is then an empty list rather than null.
        actionForm.setResult(result);

        actionForward = mapping.findForward("showResult");

      }

      return actionForward;

    } catch (Exception e) {
      e.printStackTrace(System.err);
      throw new ServletException(e);
    }
  }

  /**
   * Orders UserBean entries by name without regard to case by comparing upper-cased names; for
   * example, "anna" and "Bert" give "ANNA" before "BERT", whereas plain compareTo would put "Bert"
   * first because 'B' sorts before 'a'.
   */
  private class ResultSortComparator implements Comparator {

    public ResultSortComparator(){}

    public int compare(Object o1, Object o2){

      int iRet = 0;

      try {
        UserBean ub1 = (UserBean) o1;
        UserBean ub2  = (UserBean) o2;

        iRet = ub1.getName().toUpperCase().compareTo(ub2.getName().toUpperCase());

      } catch (Exception e) {
        e.printStackTrace(System.err);
      }

      return iRet;

    }
  }
}
