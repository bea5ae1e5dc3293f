/*
 * Records the logged-in user's feedback on one appointment through the updateD4wAppCalendarApp web
 * service, then sets the related event assistance entry back to read and forwards to "close". The
 * order matters: the update runs first, and only when it returns normally is the entry marked
 * read, so a failed update leaves the entry as it was. Both steps run only when the session
 * timeout check yields no forward. Errors are printed and end as a ServletException.
 */
package valdator.desk4web.appcalendar.actions;

import valdator.desk4web.appcalendar.actionforms.CreateFeedbackActionForm;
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

public class CreateFeedbackSaveAction extends Action {
    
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
            
            // Get reference from ActionForm
            CreateFeedbackActionForm actionForm = (CreateFeedbackActionForm)form;
            
            // Update D4wAppCalendarApp with the feedback
            if (actionForward == null) {
                UpdateD4wAppCalendarAppRequestBean requestBean = new UpdateD4wAppCalendarAppRequestBean();
                ObjectLookupBean calendar = new ObjectLookupBean();
                // Calendar id and appointment id must be numeric text; otherwise
                // NumberFormatException is thrown and the outer catch wraps it.
                calendar.setObjectId( new Long(actionForm.getCalendarId()));
                requestBean.setCalendar(calendar);
                
                ObjectLookupBean calendarApp = new ObjectLookupBean();
                calendarApp.setObjectId( new Long(actionForm.getAppointmentId()));
                requestBean.setCalendarApp(calendarApp);
                
                // Add the feedback to the appointment
                String feedbackStr = actionForm.getFeedback();
                // Null or empty feedback is sent as "-", so the feedback text in the request is
                // never empty.
                if (feedbackStr==null || feedbackStr.equals("")) {
                    feedbackStr="-";
                }
                // The feedback array is positional: login user name, feedback text, feedback
                // state; e.g. an empty text field yields {user name, "-", state}.
                requestBean.setFeedback( new String[] {
                    sessionController.getLoginUser().getName(),
                    feedbackStr,
                    actionForm.getFeedbackState()});
                
                AppCalendarWSUtils wsUtils = new AppCalendarWSUtils();
                UpdateD4wAppCalendarAppResponseBean responseBean = null;
                
                // A failing update is printed and passed on, so the event assistance entry below is
                // only marked read when the feedback was stored.
                try {
                    // The eaId form value read after this call must also be numeric, or marking
                    // the entry read throws after the feedback is already stored.
                    responseBean = (UpdateD4wAppCalendarAppResponseBean)wsUtils.callWebService(sessionController,
                            "D4wAppCalendarServices",
                            "updateD4wAppCalendarApp",
                            UpdateD4wAppCalendarAppResponseBean.class,
                            requestBean);
                }
                catch (Throwable e) {
                    e.printStackTrace(System.err);
                    // The original error is rethrown, so the outer catch prints it a second time
                    // and wraps it in a ServletException.
                    throw e;
                }
                
                // Set the eventassistance entry to read state again
                sessionController.setEventAssistanceEntryRead( new Long( actionForm.getEaId() ));
            }
            
            if (actionForward == null) {
                // Reached only after the update and the read marking both completed, or skipped on
                // an expired session, where the timeout forward is kept.
                actionForward = mapping.findForward("close");
            }
            
            return actionForward;
        }
        catch (Throwable e) {
            e.printStackTrace(System.err);
            // Every failure, including one from the inner catch, reaches the container as a
            // ServletException, so no forward is returned.
            throw new ServletException(e);
        }
    }
}
