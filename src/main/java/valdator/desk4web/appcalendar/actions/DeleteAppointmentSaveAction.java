/*
 * Deletes one calendar appointment through the deleteD4wAppCalendarApp web-service operation and
 * then forwards to the close mapping. The calendar and appointment ids come from a
 * DeleteAppointmentActionForm, and each is parsed as a Long. A forward returned by the session
 * check is passed back without any call. A failing call sends HTTP 500, and any other error is
 * logged and returns null.
 */
package valdator.desk4web.appcalendar.actions;

import valdator.desk4web.appcalendar.actionforms.DeleteAppointmentActionForm;
import valdator.desk4web.appcalendar.common.AppCalendarWSUtils;
import valdator.desk4web.appcalendar.webservices.beans.DeleteD4wAppCalendarAppRequestBean;
import valdator.desk4web.appcalendar.webservices.beans.DeleteD4wAppCalendarAppResponseBean;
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

public class DeleteAppointmentSaveAction extends Action {
	
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		
		try {
			ActionForward af = null; 

			RoiWebUILogin login = RoiWebUILogin.getInstance(request);   
			ActionForward actionForward = login.checkSessionTimeOut(mapping);
			SessionController sessionController = login.getSessionController();
			

			DeleteAppointmentActionForm actionForm = (DeleteAppointmentActionForm) form;   
			
			// forward gesetzt: session ist abgelaufen
			if(actionForward == null) {
				// create request bean
				DeleteD4wAppCalendarAppRequestBean requestBean = new DeleteD4wAppCalendarAppRequestBean();
				ObjectLookupBean calendar = new ObjectLookupBean();
				// A null or non-numeric calendar id throws here. The outer catch then returns null
				// without sending an error status.
				calendar.setObjectId(new Long(actionForm.getCalendarId()));
				requestBean.setCalendar(calendar);
				ObjectLookupBean calendarApp = new ObjectLookupBean();
				calendarApp.setObjectId(new Long(actionForm.getObjectIds()));
				requestBean.setCalendarApp(calendarApp);

				// webservice call
				AppCalendarWSUtils wsUtils = new AppCalendarWSUtils();
				DeleteD4wAppCalendarAppResponseBean responseBean = null;
				try {
					// The response is never inspected. A call that throws is logged and answered
					// with an error status instead of "close".
					responseBean = (DeleteD4wAppCalendarAppResponseBean)wsUtils.callWebService(sessionController, "D4wAppCalendarServices", "deleteD4wAppCalendarApp", DeleteD4wAppCalendarAppResponseBean.class, requestBean);
					
				} catch(Throwable e) {
					e.printStackTrace(System.err);
					response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
					// Returning null after sendError tells Struts the response is already
					// complete, so no forward is processed.
					return null;
				} //try
					
			} //if(actionForward == null) {
			
			// This is reached after a successful call, or when the session check already set a
			// forward, which is kept unchanged.
			if(actionForward == null) {
				actionForward = mapping.findForward("close");
			}
			
			return actionForward;
		} catch(Throwable e) {
			e.printStackTrace(System.err);
			// Errors are not rethrown here. The null return means Struts performs no forward for
			// this request.
			return null;
		} //try
	} //public ActionForward execute(...)


} //public class DeleteAppointmentSaveAction extends Action
