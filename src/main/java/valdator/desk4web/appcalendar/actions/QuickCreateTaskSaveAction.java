/*
 * Builds a calendar appointment from the quick-create task form, sends it to the calendar web
 * service's create operation, then forwards to reloadCalendar. The session timeout check runs
 * first. When it yields a forward, nothing is created and that forward is returned. Form values
 * are copied into a request bean: the calendar id and task type become numbers, the start and end
 * dates are parsed as twelve-digit timestamps, and the logged-in user becomes both creator and
 * sole attendee. Any failure, inside or outside the service call, prints the stack trace and
 * returns null, so no forward is taken.
 */
package valdator.desk4web.appcalendar.actions;

import valdator.desk4web.appcalendar.actionforms.QuickCreateTaskActionForm;
import valdator.desk4web.appcalendar.common.AppCalendarWSUtils;
import valdator.desk4web.appcalendar.webservices.beans.CreateD4wAppCalendarAppRequestBean;
import valdator.desk4web.appcalendar.webservices.beans.CreateD4wAppCalendarAppResponseBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.RoiWebUILogin;

import java.io.IOException;
import java.text.SimpleDateFormat;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class QuickCreateTaskSaveAction extends Action {

    public ActionForward execute(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
        throws IOException, ServletException {

        try {

            ActionForward af = null;
            RoiWebUILogin login = RoiWebUILogin.getInstance(request);
            // A non-null result skips both null-checked blocks below and is returned unchanged.
            ActionForward actionForward = login.checkSessionTimeOut(mapping);

            SessionController sessionController = login.getSessionController();
            QuickCreateTaskActionForm actionForm = (QuickCreateTaskActionForm) form;

            if (actionForward == null) {

                CreateD4wAppCalendarAppRequestBean requestBean =
                    new CreateD4wAppCalendarAppRequestBean();

                ObjectLookupBean calendar = new ObjectLookupBean();
                // The calendar id must parse as a long. Otherwise a NumberFormatException reaches
                // the outer catch and null is returned.
                calendar.setObjectId(new Long(actionForm.getCalendarId()));
                requestBean.setCalendar(calendar);

                requestBean.setShortDescription(actionForm.getShortDescription());
                // Integer parsing of the task type fails the same way on non-numeric input.
                requestBean.setAppTyp(new Integer(actionForm.getTaskType()));

                // The pattern expects twelve digits: four for the year, then two each for month,
                // day, hour and minute. SimpleDateFormat is lenient by default, so an out-of-range
                // field such as a minute of 75 rolls over into the next hour instead of failing.
                // Text that does not start with such digits throws ParseException, which ends in
                // the outer catch.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
                requestBean.transientSetAppStartDate(
                    sdf.parse(actionForm.getTaskStartDate().toString()));
                requestBean.transientSetAppEndDate(
                    sdf.parse(actionForm.getTaskEndDate().toString()));
                // The repeat end date is a fixed value parsed with the same pattern rather than
                // taken from the form.
                requestBean.transientSetAppRepeatEndDate(sdf.parse("000101010000"));

                String loginUserName = sessionController.getLoginUser().getName();
                // The login user is the only entry in the attendee list and is also set as
                // creator.
                String[] addToUser = { loginUserName };
                requestBean.setAddToUser(addToUser);
                requestBean.setCreator(loginUserName);

                requestBean.setAppStatus(1);
                requestBean.setAppInternalType(1);

                // create
                AppCalendarWSUtils wsUtils = new AppCalendarWSUtils();
                // The response is not read. A failed call is printed to stderr and null is
                // returned, so the flow does not forward to "reloadCalendar".
                CreateD4wAppCalendarAppResponseBean responseBean = null;
                try {
                    responseBean = (CreateD4wAppCalendarAppResponseBean) 
                        wsUtils.callWebService(
                            sessionController,
                            "D4wAppCalendarServices",
                            "createD4wAppCalendarApp",
                            CreateD4wAppCalendarAppResponseBean.class,
                            requestBean);

                }
                catch (Throwable e) {

                    e.printStackTrace(System.err);
                    return null;
                }
            }

            if (actionForward == null) {

                // Reached only after a create call that did not throw and with no timeout forward.
                actionForward = mapping.findForward("reloadCalendar");
            }

            return actionForward;
        }
        catch (Throwable e) {

            // Parse errors, bad ids and other failures outside the service call end here with a
            // printed trace and no forward.
            e.printStackTrace(System.err);
            return null;
        }
    }

}
