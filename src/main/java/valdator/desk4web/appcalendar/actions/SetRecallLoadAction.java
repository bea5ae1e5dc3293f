/*
 * Fetches one appointment from the calendar web service to prefill the set-recall dialog with its
 * reminder value and a shortened title, then forwards to displaySetRecall. The timeout check runs
 * first, and its non-null forward is returned without loading anything. The calendar id and the
 * appointment id from the form are both sent as numeric lookups. Any failure, including a failed
 * service call, ends with a printed stack trace and a null return.
 */
package valdator.desk4web.appcalendar.actions;

import valdator.desk4web.appcalendar.actionforms.SetRecallActionForm;
import valdator.desk4web.appcalendar.common.AppCalendarWSUtils;
import valdator.desk4web.appcalendar.webservices.beans.AppCalendarAppointmentBean;
import valdator.desk4web.appcalendar.webservices.beans.GetAppointmentRequestBean;
import valdator.desk4web.appcalendar.webservices.beans.GetAppointmentResponseBean;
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

public class SetRecallLoadAction extends Action {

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

            SetRecallActionForm actionForm =
                (SetRecallActionForm) form;


            if (actionForward == null) {

                String calendarId = actionForm.getCalendarId();
                // This field must hold a single id that parses as a long. Otherwise the outer
                // catch returns null.
                String objectId = actionForm.getObjectIds();

                // get infos of appointment
                GetAppointmentRequestBean requestBean =
                    new GetAppointmentRequestBean();

                ObjectLookupBean calendar = new ObjectLookupBean();
                // Non-numeric ids throw NumberFormatException here, before any service call.
                calendar.setObjectId(new Long(calendarId));
                requestBean.setCalendar(calendar);

                ObjectLookupBean calendarApp = new ObjectLookupBean();
                calendarApp.setObjectId(new Long(objectId));
                requestBean.setCalendarApp(calendarApp);

                // Stays null when the call fails. No dialog is then shown, so the form's previous
                // recall time and title are not offered for this appointment.
                AppCalendarAppointmentBean appointmentBean = null;
                AppCalendarWSUtils wsUtils = new AppCalendarWSUtils();
                try {
                    
                    // call webservice
                    GetAppointmentResponseBean responseBean =
                        (GetAppointmentResponseBean) wsUtils
                            .callWebService(
                                sessionController,
                                "D4wAppCalendarServices",
                                "getAppointment",
                                GetAppointmentResponseBean.class,
                                requestBean);

                    // set values
                    appointmentBean = responseBean.getAppointment();
                }
                catch (Throwable e) {

                    // The error is only printed here. The null check below then decides the
                    // return.
                    e.printStackTrace(System.err);
                }

                if ( appointmentBean != null ) {
                    
                    // The appointment's reminder value becomes the dialog's initial recall time.
                    actionForm.setRecallTime(appointmentBean.getReminder());

                    // shorten long titles
                    String title = appointmentBean.getShortDescription();

                    // Same shortening rule as the remind-date dialog: more than 22 characters
                    // become the first 19 plus "...", 22 in all. A null short description throws,
                    // and the outer catch returns null.
                    if (title.length() > 22) {

                        title = title.substring(0, 19) + "...";
                    }

                    actionForm.setAppointmentTitle(title);
                }
                else {

                    // A response that carries no appointment ends here just like a failed call.
                    return null;
                }
            }
            
            // The dialog is shown once loading succeeded. Only a timeout forward takes
            // precedence.
            if (actionForward == null) {
                
                actionForward = mapping.findForward("displaySetRecall");
            }

            return actionForward;
        }
        catch (Throwable e) {
            
            e.printStackTrace(System.err);
            return null;
        }
    }
}
