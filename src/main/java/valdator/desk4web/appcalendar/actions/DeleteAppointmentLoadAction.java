/*
 * Prepares the delete-confirmation dialog for one calendar appointment. After the session check,
 * it builds a getAppointment web-service request from the calendar id and appointment id held in
 * the DeleteAppointmentActionForm. It then copies a shortened title into the same form and
 * forwards to displayDeleteAppointment. A failed lookup only leaves the title unset, while any
 * other failure surfaces as a ServletException.
 */
package valdator.desk4web.appcalendar.actions;

import valdator.desk4web.appcalendar.actionforms.DeleteAppointmentActionForm;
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

public class DeleteAppointmentLoadAction extends Action {
	
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		
		try {
			ActionForward af = null; 

			RoiWebUILogin login = RoiWebUILogin.getInstance(request);   
			// A non-null forward from the session check is returned unchanged at the end, and
			// every lookup below is skipped.
			ActionForward actionForward = login.checkSessionTimeOut(mapping);
			SessionController sessionController = login.getSessionController();
			
			
			// forward gesetzt: session ist abgelaufen
			if(actionForward == null) {
				DeleteAppointmentActionForm actionForm = (DeleteAppointmentActionForm) form;   
				
				GetAppointmentRequestBean requestBean = new GetAppointmentRequestBean();
				ObjectLookupBean calendar = new ObjectLookupBean();
				// new Long throws NumberFormatException for a null or non-numeric id; the outer
				// catch then rethrows it as a ServletException.
				calendar.setObjectId(new Long(actionForm.getCalendarId()));
				requestBean.setCalendar(calendar);
				ObjectLookupBean calendarApp = new ObjectLookupBean();
				// getObjectIds is parsed as a single Long, so here the form must hold exactly one
				// numeric appointment id.
				calendarApp.setObjectId(new Long(actionForm.getObjectIds()));
				requestBean.setCalendarApp(calendarApp);
				
				// get appointment details
				valdator.desk4web.appcalendar.webservices.beans.AppCalendarAppointmentBean appointmentBean = null; 
				AppCalendarWSUtils wsUtils = new AppCalendarWSUtils();
				try {
					// The call goes through the session controller of the logged-in user, and the
					// service and operation names are literal strings.
					GetAppointmentResponseBean responseBean = (GetAppointmentResponseBean)wsUtils.callWebService(sessionController, "D4wAppCalendarServices", "getAppointment", GetAppointmentResponseBean.class, requestBean);
					appointmentBean = responseBean.getAppointment();
				} catch(Throwable e) {
					// Any failure of the lookup is swallowed here, including a null response,
					// whose getAppointment call throws inside this try. appointmentBean then stays
					// null and the dialog is still shown, without a title.
					e.printStackTrace(System.err);
				} //try
				
				// set appointment description
				if(appointmentBean != null) {
					// title
					String title = appointmentBean.getShortDescription();
					// Titles longer than 22 characters are cut to the first 19 plus "...", so a
					// 30-character title becomes exactly 22 characters. The trailing space is
					// appended in both cases.
					if(title.length() > 22)
						title = title.substring(0, 19) + "...";
					actionForm.setShortDescription(title + " ");
					
				} //if(appointmentBean != null)

				actionForward = mapping.findForward("displayDeleteAppointment");
			} //if(actionForward == null) {
			
			return actionForward;
		} catch(Throwable e) {
			e.printStackTrace(System.err);
			// Wrapping the error in a ServletException hands it to the container, instead of
			// returning a null forward as the save actions do.
			throw new ServletException(e);
		} //try
	} //public ActionForward execute(...)
	

} //public class DeleteAppointmentLoadAction extends Action
