/*
 * Sets or clears a per-calendar quick filter naming one user, kept in the HTTP session. After the
 * timeout check passes, a non-empty user name is looked up through the session controller. A match
 * stores an active user filter. No match shows a message box and leaves any stored filter as it
 * was. An empty or null name stores an inactive filter. Both storing cases forward to
 * reloadCalendar, and any exception is printed and rethrown as a ServletException.
 */
package valdator.desk4web.appcalendar.actions;

import valdator.desk4web.appcalendar.actionforms.QuickFilterActionForm;
import valdator.desk4web.appcalendar.webservices.beans.AppCalendarFilterBean;
import valdator.roi.ejb.client.beans.DirectoryUserObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.RoiWebUILogin;
import valdator.roiwebui.common.WebHelper;
import valdator.roiwebui.msgbox.common.MsgBoxHelper;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class QuickFilterAction extends Action {

    public ActionForward execute(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
        throws IOException, ServletException {

        try {

            ActionForward af = null;
            RoiWebUILogin login = RoiWebUILogin.getInstance(request);
            ActionForward actionForward = login.checkSessionTimeOut(mapping);

            if (actionForward == null) {

                SessionController sessionController = login.getSessionController();
                QuickFilterActionForm actionForm = (QuickFilterActionForm) form;
                String calendarId = actionForm.getCalendarId();
                String userName = actionForm.getUserName();

                // Null and the empty string both count as no name and lead to the clearing branch
                // below.
                if (userName != null && !userName.equals("")) {

                    // search for user
                    DirectoryUserObjectClientBean user =
                        sessionController.getUserByName(userName);

                    if (user != null) {

                        // create and save/overwrite filterBean
                        AppCalendarFilterBean filterBean = new AppCalendarFilterBean();

                        filterBean.setIsActive(true);
                        filterBean.setFilterUsers(true);
                        // The filter stores the name as typed in the form, not a name read from
                        // the found user object.
                        filterBean.setUsers(new String[] { userName });

                        // The key carries the calendar id, so each calendar keeps its own filter
                        // and a new one replaces the previous one. A null id gives the key suffix
                        // "null".
                        WebHelper.getSession(request).setAttribute(
                            "calendarQuickFilter_" + calendarId,
                            filterBean);

                        actionForward = mapping.findForward("reloadCalendar");

                    }
                    else {

                        // show message box
                        MsgBoxHelper msgBoxHelper = new MsgBoxHelper(request, mapping);
                        // The filter stored in the session is left untouched in this case.
                        actionForward = msgBoxHelper.showFunctionIFMsgBox(
                            "valdator.desk4web.appcalendar.calendarviews.appcalendarquickfilter.NothingFound");
                    }
                }
                else {

                    // filterbean save
                    AppCalendarFilterBean filterBean = new AppCalendarFilterBean();
                    // Clearing stores an inactive bean under the same key instead of removing the
                    // attribute.
                    filterBean.setIsActive(false);

                    WebHelper.getSession(request).setAttribute(
                        "calendarQuickFilter_" + calendarId,
                        filterBean);

                    actionForward = mapping.findForward("reloadCalendar");
                }
            }

            return actionForward;

        }
        catch (Exception e) {

            e.printStackTrace(System.err);
            // Unlike the other actions here that return null, failures are passed on to the
            // container.
            throw new ServletException(e);
        }
    }

}
