package valdator.desk4web.appcalendar.actions;

import valdator.desk4web.appcalendar.actionforms.CalendarFramesetActionForm;
import valdator.desk4web.appcalendar.ejb.common.AppCalendarSettingsUtils;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.RoiWebUILogin;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Prepares the calendar frameset by filling the day, month and year of the form's display date.
 * When no display date is given, today is used; without a view type, the user's default view.
 */
public class CalendarFramesetLoadAction extends Action {
    
    public ActionForward execute(
            ActionMapping mapping, 
            ActionForm form, 
            HttpServletRequest request,
            HttpServletResponse response ) throws IOException, ServletException {

        try {

            // Create a default ActionForward object
            ActionForward af = null;

            // Roi web ui login
            RoiWebUILogin login =
                RoiWebUILogin.getInstance( request );
            
            // Session timeout
            ActionForward actionForward =
                login.checkSessionTimeOut( mapping );
            
            if ( actionForward == null ) {
                CalendarFramesetActionForm actionForm =
                    (CalendarFramesetActionForm)form;

                // Compute day, month and year of the display date.
                SimpleDateFormat sdf = new SimpleDateFormat( "yyyyMMdd" );
                // The display date is kept as yyyyMMdd text. With none given, today's date is
                // stored back into the form, so later requests keep it.
                if (actionForm.getDisplayDate() == null) {
                    Date d = new Date();
                    String displayDate = sdf.format( d );
                    actionForm.setDisplayDate( displayDate );
                }

                // SimpleDateFormat parses leniently by default, so an out-of-range part such as
                // month 13 rolls over into the next year instead of failing. Non-numeric text
                // throws and ends in the outer catch.
                Date actDate = sdf.parse( actionForm.getDisplayDate() );
                GregorianCalendar cal = new GregorianCalendar();
                cal.setTime( actDate );

                String day = "" + cal.get( Calendar.DAY_OF_MONTH );
                // Calendar.MONTH is zero-based, so one is added to get 1 to 12. All three parts
                // are unpadded, so the fifth day gives "5", not "05".
                String month = "" + ( cal.get( Calendar.MONTH ) + 1 );
                String year = "" + cal.get( Calendar.YEAR );
                actionForm.setDay( day );
                actionForm.setMonth( month );
                actionForm.setYear( year );

                // Without a view type the user's default view of the calendar settings is shown.
                if (actionForm.getViewType() == null && actionForm.getCalendarId() != null) {
                    SessionController sc = login.getSessionController();
                    AppCalendarSettingsUtils settings = new AppCalendarSettingsUtils();
                    settings.loadSettings(actionForm.getCalendarId(), sc.getLoginUser(), sc);
                    actionForm.setViewType("" + settings.getViewType());
                }

                // find the forward for display template page
                actionForward = mapping.findForward("displayCalendarFrameset");
            }
            
            return actionForward;
            
        } catch (Throwable e) {
            // Any failure is printed and passed on to the container, so an error page is shown.
            e.printStackTrace(System.err);
            throw new ServletException(e);
        }
    }   
}
