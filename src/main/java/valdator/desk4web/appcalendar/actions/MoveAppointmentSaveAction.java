/*
 * Saves a moved appointment by sending its calendar id, appointment id and new start and end times
 * to the updateD4wAppCalendarApp web-service operation, then forwards to close. Start and end are
 * read from the MoveAppointmentActionForm as compact strings, not as the split day and hour fields
 * the load action fills. A failing call answers with HTTP 500. Parse errors and other errors are
 * logged and return null without an error status.
 */
package valdator.desk4web.appcalendar.actions;

import valdator.desk4web.appcalendar.actionforms.MoveAppointmentActionForm;
import valdator.desk4web.appcalendar.common.AppCalendarWSUtils;
import valdator.desk4web.appcalendar.webservices.beans.UpdateD4wAppCalendarAppRequestBean;
import valdator.desk4web.appcalendar.webservices.beans.UpdateD4wAppCalendarAppResponseBean;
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

public class MoveAppointmentSaveAction extends Action {
	
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		
		try {
			ActionForward af = null; 

			RoiWebUILogin login = RoiWebUILogin.getInstance(request);   
			ActionForward actionForward = login.checkSessionTimeOut(mapping);
			SessionController sessionController = login.getSessionController();

			MoveAppointmentActionForm actionForm = (MoveAppointmentActionForm) form;   
			
			// forward gesetzt: session ist abgelaufen
			if(actionForward == null) {
				
				// create request bean
				UpdateD4wAppCalendarAppRequestBean requestBean = new UpdateD4wAppCalendarAppRequestBean();

				ObjectLookupBean calendar = new ObjectLookupBean();
				calendar.setObjectId(new Long(actionForm.getCalendarId()));
				requestBean.setCalendar(calendar);
				ObjectLookupBean calendarApp = new ObjectLookupBean();
				calendarApp.setObjectId(new Long(actionForm.getObjectIds()));
				requestBean.setCalendarApp(calendarApp);
				
				// The pattern expects twelve digits: a four-digit year, then month, day, 24-hour
				// hour and minute, with no separators. SimpleDateFormat is lenient by default, so
				// an out-of-range part rolls over instead of failing; for example, minute 75
				// becomes 15 minutes into the next hour.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
				// A string that cannot be parsed throws ParseException, which reaches the outer
				// catch and returns null before any service call.
				Date startDate = sdf.parse(actionForm.getStartDate());
				// Parsing uses the server's default time zone, the same zone the load action used
				// to split the dates.
				requestBean.transientSetAppStartDate(startDate);
				
				Date endDate = sdf.parse(actionForm.getEndDate());
				requestBean.transientSetAppEndDate(endDate);
				
				// webservice call
				AppCalendarWSUtils wsUtils = new AppCalendarWSUtils();
				UpdateD4wAppCalendarAppResponseBean responseBean = null;
				try {
					// The result is ignored. A failure is logged and answered with an error
					// status, so the dialog does not close.
					responseBean = (UpdateD4wAppCalendarAppResponseBean)wsUtils.callWebService(sessionController, "D4wAppCalendarServices", "updateD4wAppCalendarApp", UpdateD4wAppCalendarAppResponseBean.class, requestBean);
					
				} catch(Throwable e) {
					e.printStackTrace(System.err);
					//TODO error Handling
					response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
					// sendError commits the response, and returning null keeps Struts from
					// forwarding afterwards.
					return null;
				} //try
			} //if(actionForward == null) 
		
			// After a successful update, the close forward is used. If the session check set a
			// forward, that forward is kept instead.
			if(actionForward == null) {
				actionForward = mapping.findForward("close");
			}
		
			return actionForward;
		} catch(Throwable e) {
			e.printStackTrace(System.err);
			return null;
		} //try
	} //public ActionForward execute(...)
	

} //public class MoveAppointmentSaveAction extends Action
