/*
 * Loads one appointment through the calendar web service and copies its title, long description
 * and status into the change-status form before forwarding to the change-status page. The session
 * timeout check runs first, and only when it yields no forward are the form's calendar id and
 * appointment id wrapped in lookup beans and sent as a getAppointment request. The reply fills the
 * same form that the page then shows. Any failure is printed to standard error and the method
 * returns null instead of a forward.
 */
package valdator.desk4web.appcalendar.actions;

import valdator.desk4web.appcalendar.actionforms.ChangeStatusActionForm;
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

public class ChangeStatusLoadAction extends Action {
    
    public ActionForward execute (
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
    throws IOException, ServletException {
        
        try {
            
            // Create a default ActionForward object
            ActionForward af = null;
            
            // Get the RoiWebUILogin instance for this request
            RoiWebUILogin login = RoiWebUILogin.getInstance(request);
            
            // Check for a valid session
            ActionForward actionForward = login.checkSessionTimeOut(mapping);
            
            // Get a SessionController object
            SessionController sessionController = login.getSessionController();
            
            // Reference on the ActionForm
            ChangeStatusActionForm actionForm = (ChangeStatusActionForm)form;
            
            // Call appCalendar web service
            if (actionForward == null) {
                
                // Both ids are form strings; new Long throws NumberFormatException on null or
                // non-numeric text, and the outer catch prints it and returns null.
                String calendarId = actionForm.getCalendarId();
                // getObjectIds is read as one id, so the whole string must parse as a single
                // number, e.g. "4711"; text such as "1,2" fails to parse.
                String objectId = actionForm.getObjectIds();
                
                // The request identifies the appointment by two lookup beans, the owning calendar
                // and the appointment itself, each carrying only an object id.
                GetAppointmentRequestBean requestBean = new GetAppointmentRequestBean();
                
                ObjectLookupBean calendar = new ObjectLookupBean();
                calendar.setObjectId( new Long(calendarId));
                requestBean.setCalendar(calendar);
                
                ObjectLookupBean calendarApp = new ObjectLookupBean();
                calendarApp.setObjectId( new Long(objectId));
                requestBean.setCalendarApp(calendarApp);
                
                AppCalendarAppointmentBean appointmentBean = null;
                
                AppCalendarWSUtils wsUtils = new AppCalendarWSUtils();

                // A failing service call is printed and, like the outer catch, ends with a null
                // forward, so the page is not shown with the form's earlier values.
                try {
                    // callWebService gets the service name, the operation name and the expected
                    // response class, and its result is cast to that class.
                    GetAppointmentResponseBean responseBean = (GetAppointmentResponseBean)wsUtils.callWebService(
                            sessionController,
                            "D4wAppCalendarServices",
                            "getAppointment",
                            GetAppointmentResponseBean.class,
                            requestBean);
                    // A null reply throws a NullPointerException here, which the catch below
                    // handles like any other failed call.
                    appointmentBean = responseBean.getAppointment();
                }
                catch (Throwable e) {
                    e.printStackTrace(System.err);
                    return null;
                }
                
                // When no appointment comes back, the form keeps its earlier field values and the
                // page is still forwarded.
                if ( appointmentBean != null) {
                    String title = appointmentBean.getShortDescription();
                    // shorten the title if it is to long
                    if (title.length()>22) {
                        title=title.substring(0,19)+"...";
                    }
                    actionForm.setAppointmentTitle(title);
                    actionForm.setLongDescription(appointmentBean.getLongDescription());
                    actionForm.setAppStatus(appointmentBean.getAppStatus());
                }
            }
            
            // Find the forward for the change status page
            if (actionForward == null) {
                actionForward = mapping.findForward("displayChangeStatus");
            }
            
            return actionForward;
        }
        catch (Throwable e) {
            e.printStackTrace(System.err);
            // A null return means Struts follows no forward for this request.
            return null;
        }
    }
}
