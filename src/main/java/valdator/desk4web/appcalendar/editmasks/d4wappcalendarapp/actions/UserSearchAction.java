/*
 * Looks up directory users matching a query and lists those who may read a given calendar. execute
 * first checks the session timeout and returns that forward if one is given. Otherwise it matches
 * the query against the login name of directory users and against the given and family names of
 * user profiles, mapping profile hits to their directory user. The hits are merged without
 * duplicate ids, filtered by read access on the calendar named in the form, wrapped as UserBean id
 * and name, sorted case-insensitively and stored in the form before forwarding to "showResult".
 */
package valdator.desk4web.appcalendar.editmasks.d4wappcalendarapp.actions;

import valdator.desk4web.appcalendar.editmasks.d4wappcalendarapp.actionforms.UserSearchActionForm;
import valdator.desk4web.appcalendar.editmasks.d4wappcalendarapp.beans.UserBean;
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

/**
 * Mit dieser Klasse k&ouml;nnen gezielt Benutzer nach ihrem Namen gesucht
 * werden.
 */
public class UserSearchAction extends Action {

	public UserSearchAction() {
		super();
	}

	public ActionForward execute(final ActionMapping mapping, final ActionForm form, final HttpServletRequest request,
			final HttpServletResponse response) throws IOException, ServletException {
		try {

			ActionForward af = null;
			// generisches Login zur Session und Pruefung auf Session Timeout
			final RoiWebUILogin login = RoiWebUILogin.getInstance(request);
			// A non-null forward here means the session timed out. It is returned as is and no
			// search runs.
			ActionForward actionForward = login.checkSessionTimeOut(mapping);
			if (actionForward == null) {
				final SessionController sessionController = login.getSessionController();
				final UserSearchActionForm actionForm = (UserSearchActionForm) form;

				final String calendarId = actionForm.getCalendarId();

				final ClassObjectClientBean directoryUserClassObject = sessionController
						.getClassObject(DirectoryUserObjectClientBean.CLASS_NAME);
				final ClassObjectClientBean infoUserProfileClassObject = sessionController
						.getClassObject(InfoUserProfileObjectClientBean.CLASS_NAME);
				// The same query runs three times: against the name attribute of directory users
				// and against the GIVENNAME and FAMILYNAME attributes of user profiles.
				final SuperObjectClientBean[] userNameObjects = sessionController.getSuperObjectByAttribute(
						sessionController, GlobalObjectClientBean.NAME_ATTRIBUTE, actionForm.getQuery(), true,
						directoryUserClassObject);
				final SuperObjectClientBean[] givenNameObjects = sessionController.getSuperObjectByAttribute(
						sessionController, "GIVENNAME", actionForm.getQuery(),
						true, infoUserProfileClassObject);
				final SuperObjectClientBean[] familyNameObjects = sessionController.getSuperObjectByAttribute(
						sessionController, "FAMILYNAME", actionForm.getQuery(),
						true, infoUserProfileClassObject);
				// Keys are the user beans and values are their ids. The containsValue test drops a
				// user whose id is already present, so someone matched by both given and family
				// name is listed once.
				final Hashtable users = new Hashtable();
				DirectoryUserObjectClientBean ducob = null;
				int len;
				if (userNameObjects != null) {
					len = userNameObjects.length;
					for (int i = 0; i < len; i++) {
						// Hits from the directory user search are cast straight to
						// DirectoryUserObjectClientBean.
						ducob = (DirectoryUserObjectClientBean) (Object) userNameObjects[i];
						if (!users.containsValue(ducob.getId())) {
							users.put(ducob, ducob.getId());
						}
					}
				}
				if (givenNameObjects != null) {
					len = givenNameObjects.length;
					for (int i = 0; i < len; i++) {
						// Profile hits are replaced by the directory user they belong to before
						// the duplicate check.
						ducob = ((InfoUserProfileObjectClientBean) (Object) givenNameObjects[i])
								.getDirectoryUserObject(sessionController);
						// If a profile has no directory user, getId throws here and the outer
						// handler passes it on as a ServletException.
						if (!users.containsValue(ducob.getId())) {
							users.put(ducob, ducob.getId());
						}
					}
				}
				if (familyNameObjects != null) {
					len = familyNameObjects.length;
					for (int i = 0; i < len; i++) {
						ducob = ((InfoUserProfileObjectClientBean) (Object) familyNameObjects[i])
								.getDirectoryUserObject(sessionController);
						if (!users.containsValue(ducob.getId())) {
							users.put(ducob, ducob.getId());
						}
					}
				}

				// nur Benutzer, die auf den betreffenden Kalender Leserechte
				// haben, werden in die Ergebnisliste uebernommen
				final ArrayList result = new ArrayList();
				final Enumeration usersEnum = users.keys();
				UserBean userBean = null;
				D4wAppCalendarClientBean calendar = null;
				DirectoryUserObjectClientBean user = null;
				if (usersEnum != null) {
					// A non-numeric calendar id throws here. The outer handler then passes it on
					// as a ServletException.
					calendar = (D4wAppCalendarClientBean) sessionController.getGlobalObjectById(new Long(calendarId));
					// The calendar is loaded once, even when no user matched, and every collected
					// user is checked against it. Only READ access is required.
					while (usersEnum.hasMoreElements()) {
						user = (DirectoryUserObjectClientBean) usersEnum.nextElement();
						if (calendar.checkEffectiveAccess(user, AccessLevel.READ)) {
							// Only id and name are copied into the UserBean shown in the result
							// list.
							userBean = new UserBean();
							userBean.setId(user.getId());
							userBean.setName(user.getName());
							result.add(userBean);
						}
					}
				}

				if ((result != null) && (result.size() > 0)) {
					// Sorting is skipped for an empty list, and the form still receives that empty
					// list below.
					final ResultSortComparator comp = new ResultSortComparator();
					Collections.sort(result, comp);
				}

				actionForm.setResult(result);
				actionForward = mapping.findForward("showResult");
			}
			return actionForward;
		} catch (final Exception e) {
			e.printStackTrace(System.err);
			throw new ServletException(e);
		}
	}

	// sortiert die Benutzer nach Namen ohne Beachtung der Gross-/Kleinschreibung
	private class ResultSortComparator implements Comparator {

		public ResultSortComparator() {
			super();
		}

		/**
		 * Compares upper-cased names, so "alpha" sorts before "Beta" ("ALPHA" < "BETA"); a plain
		 * compareTo would put "Beta" first because upper-case letters come earlier. If either
		 * element is not a UserBean or has a null name, the exception is printed and 0 is
		 * returned, treating the pair as equal.
		 */
		public int compare(final Object o1, final Object o2) {
			int iRet = 0;
			try {
				final UserBean ub1 = (UserBean) o1;
				final UserBean ub2 = (UserBean) o2;
				iRet = (ub1.getName().toUpperCase()).compareTo(ub2.getName().toUpperCase());
			} catch (final Exception e) {
				e.printStackTrace(System.err);
			}
			return iRet;
		}
	}
}
