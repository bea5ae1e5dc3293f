/*
 * Saves the next recall time the user chose for an appointment by sending an update request to the
 * calendar web service, then forwards to close. The timeout check comes first, and when its
 * forward is non-null it is returned without any update. The request names the calendar and the
 * appointment by numeric id and carries a two-element array of the login user's name and the
 * chosen time. Any failure, in building the request or in the call, prints the stack trace and
 * returns null.
 */
package valdator.desk4web.appcalendar.actions;

import valdator.desk4web.appcalendar.actionforms.SetNextRemindDateActionForm;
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

public class SetNextRemindDateSaveAction extends Action {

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

            SessionController sessionController = login.getSessionController();

            SetNextRemindDateActionForm actionForm =
                (SetNextRemindDateActionForm) form;

            if (actionForward == null) {

                UpdateD4wAppCalendarAppRequestBean requestBean =
                    new UpdateD4wAppCalendarAppRequestBean();

                ObjectLookupBean calendar = new ObjectLookupBean();
                // Both ids must parse as longs. A NumberFormatException goes to the outer catch
                // and yields null.
                calendar.setObjectId(new Long(actionForm.getCalendarId()));
                requestBean.setCalendar(calendar);

                ObjectLookupBean calendarApp = new ObjectLookupBean();
                calendarApp.setObjectId(
                    new Long(actionForm.getAppointmentId()));
                requestBean.setCalendarApp(calendarApp);

                // login user name and next recall time
                requestBean.setNextRecallTime(
                    new String[] {
                        sessionController.getLoginUser().getName(),
                        "" + actionForm.getNextTime() });

                // update
                AppCalendarWSUtils wsUtils = new AppCalendarWSUtils();
                // Success is judged only by whether the call throws. The response content is not
                // inspected.
                UpdateD4wAppCalendarAppResponseBean responseBean = null;
                try {
                    responseBean =
                        (UpdateD4wAppCalendarAppResponseBean) wsUtils
                            .callWebService(
                                sessionController,
                                "D4wAppCalendarServices",
                                "updateD4wAppCalendarApp",
                                UpdateD4wAppCalendarAppResponseBean.class,
                                requestBean);

                }
                catch (Throwable e) {

                    // A failed update returns null right away, so the close forward is not
                    // reached.
                    e.printStackTrace(System.err);
                    return null;
                }

                // Reached only when the update call completed without an error.
                actionForward = mapping.findForward("close");

            }
            return actionForward;
        }
        catch (Throwable e) {

            e.printStackTrace(System.err);
            // Failures before the service call, such as a bad id or a missing login user, end
            // here.
            return null;
        }
    }
}
