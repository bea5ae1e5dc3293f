package valdator.desk4web.appcalendar.actions;

import valdator.desk4web.appcalendar.actionforms.CreateFeedbackActionForm;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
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

/**
 * Shows the feedback dialog for one appointment, with its title shortened for display.
 */
public class CreateFeedbackLoadAction extends Action {
    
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
            
            // Use display template if session has not timed out
            if (actionForward == null) {
                
                CreateFeedbackActionForm actionForm = (CreateFeedbackActionForm)form;
                SessionController sessionController = login.getSessionController();
                
                // Load single appointment
                GlobalObjectClientBean appointment = sessionController.getGlobalObjectById( new Long(actionForm.getAppointmentId()));
                // A null description throws here, as does a non-numeric appointment id above, and
                // the outer catch then rethrows it as a ServletException.
                String title = appointment.getDescription();
                // shorten the title if it is to long
                if (title.length()>22) {
                    // This follows the same rule as the change status page: a title longer than 22
                    // characters becomes its first 19 plus "...", exactly 22 long.
                    title=title.substring(0,19)+"...";
                }
                
                // Set the title in the form
                actionForm.setAppointmentTitle(title);
                
                // Find the forward for create feedback
                actionForward = mapping.findForward("displayCreateFeedback");
            }
            
            return actionForward;
        }
        catch (Throwable e) {
            e.printStackTrace(System.err);
            throw new ServletException(e);
        }
    }
}
