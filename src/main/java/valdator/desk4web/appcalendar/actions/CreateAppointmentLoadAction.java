/*
 * Prepares the create-appointment dialog by building the list of calendars the user may add items
 * to, marking the one named by the form's calendar id as selected, and turning the form's chosen
 * date text into a Date. All steps run only when the session timeout check yields no forward;
 * otherwise that forward is returned untouched. The calendar list and actual date are written into
 * the form that the create-appointment page reads. Any failure is printed and rethrown as a
 * ServletException.
 */
package valdator.desk4web.appcalendar.actions;

import valdator.desk4web.appcalendar.actionforms.CreateAppointmentActionForm;
import valdator.desk4web.appcalendar.beans.CalendarBean;
import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.common.AccessLevel;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.RoiWebUILogin;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CreateAppointmentLoadAction extends Action {
    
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
            
            // Use display template if session has not timed out
            if (actionForward == null) {
                CreateAppointmentActionForm actionForm = (CreateAppointmentActionForm)form;
                
                // Fill the calendar list
                String calendarId = "";
                // A null calendar id is turned into "", which matches no calendar id string, so no
                // entry is preselected.
                if( actionForm.getCalendarId() != null ) {
                    calendarId = actionForm.getCalendarId();
                }
                
                // Only the class object is given as a criterion; the other criteria are passed as
                // null.
                SuperObjectClientBean[] allCalendars = sessionController.getSuperObjectByAttributes(
                            sessionController,
                            sessionController.getClassObject(D4wAppCalendarClientBean.CLASS_NAME),
                        null, null, null,
                        null, null, null,
                        null);
                
                ArrayList calendarList = new ArrayList();
                int len = allCalendars.length;
                
                for( int i=0; i<len; i++ ) {
                    // Ids are compared as strings, e.g. a calendar with id 12 matches the form
                    // value "12" but not "012".
                    String cId = allCalendars[i].getId().toString();
                    CalendarBean calendarBean = new CalendarBean();
                    calendarBean.setId( cId );
                    // The cast through Object lets the compiler accept the conversion; at run time
                    // it succeeds only if the element really is a GlobalObjectClientBean,
                    // otherwise a ClassCastException reaches the outer catch.
                    calendarBean.setName(((GlobalObjectClientBean)(Object)allCalendars[i]).getDisplayName());
                    if( cId.equals( calendarId ) ) {
                        // Selection is set before the access filter, so a preselected calendar
                        // without the required access is dropped and the list then has no selected
                        // entry.
                        calendarBean.setIsSelected( true );
                    }
                    else {
                        calendarBean.setIsSelected( false );
                    }
                    
                    // Only calendars with the required effective access appear in the list
                    if(((GlobalObjectClientBean)(Object)allCalendars[i]).checkEffectiveAccess(AccessLevel.ADDITEM)) {
                        calendarList.add( calendarBean );
                    }
                }
                
                // The list is rebuilt on every load and replaces whatever the form held before.
                actionForm.setCalendarList( calendarList );
                
                // Fill the actual date with the chosen date (by form as string)
                String sDate = actionForm.getChosenDate();
                // Without a chosen date the form's actual date is left as it was.
                if ( sDate != null ) {
                    // The text has no separators: four-digit year, month, day, hour from 00 to 23
                    // and minute; malformed text throws a ParseException that ends as a
                    // ServletException.
                    SimpleDateFormat sdf = new SimpleDateFormat( "yyyyMMddHHmm" );
                    Date d = sdf.parse(sDate);
                    actionForm.setActualDate(d);
                }
                
                // Find the forward for create appointment
                actionForward = mapping.findForward("displayCreateAppointment");
            }
            // On an expired session this is the timeout forward and the form is left unchanged.
            return actionForward;
        }
        catch (Throwable e) {
            e.printStackTrace(System.err);
            throw new ServletException(e);
        }
    }
}
