package valdator.desk4web.appcalendar.actions;

import valdator.roiwebui.common.RoiWebUILogin;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
	 * This class is used for displaying the calendar task page
	 */
public class CalendarTaskLoadAction extends Action
{

    /**
	 * Overriden from Action.
	 */
    public ActionForward execute(
            ActionMapping mapping, 
            ActionForm form, 
            HttpServletRequest request,
            HttpServletResponse response) throws IOException, ServletException {

        try {
            ActionForward af = null;

            // Roi Web UI Login
            RoiWebUILogin login = RoiWebUILogin.getInstance(request);

            // Check if Session has timed out
            ActionForward actionForward = login.checkSessionTimeOut(mapping);

            // A non-null forward from the timeout check is returned as it is, so the task page is
            // only shown for a live session.
            if (actionForward == null) {
                actionForward = mapping.findForward("displayCalendarTask");
            }
            
            return actionForward;
        } catch (Throwable e) {
            // Errors are printed and passed on to the container, so an error page is shown.
            e.printStackTrace(System.err);
            throw new ServletException(e);
        }
    }
}
