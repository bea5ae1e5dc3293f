/*
 * Stores a changed status and long description for one appointment through the
 * updateD4wAppCalendarApp web service, then forwards to "close". After the session timeout check,
 * the request is built from the form's calendar id, appointment id, long description and status,
 * plus an internal type derived from the status. Each failure is printed to standard error and
 * ends with a null return, so the close forward is only reached after the update call returned
 * normally.
 */
package valdator.desk4web.appcalendar.actions;

import valdator.desk4web.appcalendar.actionforms.ChangeStatusActionForm;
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

public class ChangeStatusSaveAction extends Action {
    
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
                
                UpdateD4wAppCalendarAppRequestBean requestBean = new UpdateD4wAppCalendarAppRequestBean();
                
                ObjectLookupBean calendar = new ObjectLookupBean();
                // The calendar id and appointment id must be numeric text; null or other text
                // throws NumberFormatException, which the outer catch turns into a null return.
                calendar.setObjectId(new Long( actionForm.getCalendarId()));
                requestBean.setCalendar(calendar);
                
                ObjectLookupBean calendarApp = new ObjectLookupBean();
                calendarApp.setObjectId(new Long( actionForm.getObjectIds()));
                requestBean.setCalendarApp(calendarApp);
                
                requestBean.setLongDescription(actionForm.getLongDescription());
                
                // The status is sent unchanged, and the same value picks the internal type below.
                requestBean.setAppStatus(actionForm.getAppStatus());
                // Status 3 uses internal type 2, all others internal type 1
                if (actionForm.getAppStatus()==3)
                    requestBean.setAppInternalType(2);
                else
                    requestBean.setAppInternalType(1);
                
                AppCalendarWSUtils wsUtils = new AppCalendarWSUtils();
                // The reply is not read afterwards; only an exception thrown by the call keeps the
                // action from closing.
                UpdateD4wAppCalendarAppResponseBean responseBean = null;
                
                // A failing update is printed and returns null instead of the close forward,
                // so the dialog does not close as if the change was stored.
                try {
                    responseBean = (UpdateD4wAppCalendarAppResponseBean)wsUtils.callWebService(
                            sessionController,
                            "D4wAppCalendarServices",
                            "updateD4wAppCalendarApp",
                            UpdateD4wAppCalendarAppResponseBean.class,
                            requestBean);
                }
                catch (Throwable e) {
                    e.printStackTrace(System.err);
                    return null;
                }
                
            }
            
            // Find the close forward
            if (actionForward == null) {
                // Reached only with a valid session and an update that did not throw; with an
                // expired session the timeout forward is returned unchanged.
                actionForward = mapping.findForward("close");
            }
            
            return actionForward;
        }
        catch (Throwable e) {
            // Failures outside the service call, such as a bad id or a wrong form type, also end
            // with a null return.
            e.printStackTrace(System.err);
            return null;
        }
    }
}
