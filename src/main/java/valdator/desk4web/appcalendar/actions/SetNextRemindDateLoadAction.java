/*
 * Loads one appointment by id and puts a display title for it into the form before forwarding to
 * the set-next-remind-date dialog. Nothing is loaded when the session timeout check returns a
 * forward, and that forward is passed back instead. Any failure is printed and rethrown as a
 * ServletException.
 */
package valdator.desk4web.appcalendar.actions;

import valdator.desk4web.appcalendar.actionforms.SetNextRemindDateActionForm;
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

public class SetNextRemindDateLoadAction extends Action {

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

            if (actionForward == null) {

                SetNextRemindDateActionForm actionForm = 
                    (SetNextRemindDateActionForm) form;

                SessionController sessionController =
                    login.getSessionController();

                // appointmentId must parse as a long. Otherwise the outer catch rethrows it as a
                // ServletException.
                GlobalObjectClientBean appointment =
                    sessionController.getGlobalObjectById(
                        new Long(actionForm.getAppointmentId()));

                // A null description would throw here and end in the ServletException from the
                // outer catch.
                String title = appointment.getDescription();

                // shorten long titles
                if (title.length() > 22) {

                    title = title.substring(0, 19) + "...";
                }

                actionForm.setAppointmentTitle(title);

                // The shortened title travels to the dialog through the form, not through request
                // attributes.
                actionForward = mapping.findForward("displaySetNextRemindDate");
            }

            return actionForward;
        }
        catch (Throwable e) {
            
            e.printStackTrace(System.err);
            throw new ServletException(e);
        }
    }
}
