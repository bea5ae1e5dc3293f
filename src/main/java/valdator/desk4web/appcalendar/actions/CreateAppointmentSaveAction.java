package valdator.desk4web.appcalendar.actions;

import valdator.desk4web.appcalendar.actionforms.CreateAppointmentActionForm;
import valdator.desk4web.appcalendar.common.AppCalendarWSUtils;
import valdator.desk4web.appcalendar.webservices.beans.CreateD4wAppCalendarAppRequestBean;
import valdator.desk4web.appcalendar.webservices.beans.CreateD4wAppCalendarAppResponseBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.RoiWebUILogin;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Creates a new appointment in the chosen calendar for the logged-in user, starting at the chosen
 * date, then closes the dialog.
 */
public class CreateAppointmentSaveAction extends Action {
    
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
            CreateAppointmentActionForm actionForm = (CreateAppointmentActionForm)form;
            
            // Create D4wAppCalendarApp
            if (actionForward == null) {
                CreateD4wAppCalendarAppRequestBean requestBean = new CreateD4wAppCalendarAppRequestBean();
                
                ObjectLookupBean calendar = new ObjectLookupBean();
                calendar.setObjectId( new Long(actionForm.getCalendarId()));
                requestBean.setCalendar(calendar);
                
                requestBean.setShortDescription(actionForm.getShortDescription());
                
                SimpleDateFormat sdf = new SimpleDateFormat( "yyyyMMddHHmm" );
                // The chosen date uses the same yyyyMMddHHmm text as on the load page. A null or
                // malformed value throws, and the outer catch rethrows it as a ServletException.
                Date d = sdf.parse(actionForm.getChosenDate());
                
                // Start date for appointment
                requestBean.transientSetAppStartDate(d);
                
                // Compute end date: add the duration to start date.
                int duration = actionForm.getDuration(); //duration in seconds
                // Duration is in seconds while Date works in milliseconds. For example, 3600
                // seconds adds 3,600,000 ms, so the end is one hour after the start.
                requestBean.transientSetAppEndDate(new Date( d.getTime() + (long)(duration * 1000)));
                // The repeat end date is always this fixed value, parsed with the same pattern as
                // the start date.
                requestBean.transientSetAppRepeatEndDate( sdf.parse( "000101010000" ) );
                
                // Add the logged in user to the appointment
                String loginUserName = sessionController.getLoginUser().getName();
                // The logged-in user is both the creator and the only user the appointment is
                // added to.
                String[] addToUser = { loginUserName };
                requestBean.setAddToUser( addToUser );
                requestBean.setCreator( loginUserName );
                
                // Appointmet type
                requestBean.setAppInternalType(0);
                
                AppCalendarWSUtils wsUtils = new AppCalendarWSUtils();
                CreateD4wAppCalendarAppResponseBean responseBean = null;
                
                
                // A failing create is printed and rethrown, so the dialog does not close as if the
                // appointment had been stored.
                try {
                    responseBean = (CreateD4wAppCalendarAppResponseBean)wsUtils.callWebService(sessionController,
                            "D4wAppCalendarServices",
                            "createD4wAppCalendarApp",
                            CreateD4wAppCalendarAppResponseBean.class,
                            requestBean);
                }
                catch (Throwable e) {
                    e.printStackTrace(System.err);
                    throw new ServletException(e);
                }
            }
            
            if (actionForward == null) {
                actionForward = mapping.findForward("close");
            }
            
            return actionForward;
        }
        catch (ServletException e) {
            throw e;
        }
        catch (Throwable e) {
            e.printStackTrace(System.err);
            throw new ServletException(e);
        }
    }
}
