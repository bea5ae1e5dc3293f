/*
 * Loads one appointment through the getAppointment web service and splits its start and end into
 * the separate day, month, year, hour and minute fields of the MoveAppointmentActionForm. It also
 * sets a shortened title, then forwards to displayMoveAppointment. Hours are stored as seconds
 * since midnight, while minutes stay plain minutes. A failing call or any other error is logged
 * and returns null, so no dialog is rendered. If the appointment comes back null, the dialog still
 * opens, with the form fields as they already were.
 */
package valdator.desk4web.appcalendar.actions;

import valdator.desk4web.appcalendar.actionforms.MoveAppointmentActionForm;
import valdator.desk4web.appcalendar.common.AppCalendarWSUtils;
import valdator.desk4web.appcalendar.webservices.beans.AppCalendarAppointmentBean;
import valdator.desk4web.appcalendar.webservices.beans.GetAppointmentRequestBean;
import valdator.desk4web.appcalendar.webservices.beans.GetAppointmentResponseBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.RoiWebUILogin;

import java.io.IOException;
import java.util.GregorianCalendar;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class MoveAppointmentLoadAction extends Action {
	
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		
		try {
			ActionForward af = null; 

			RoiWebUILogin login = RoiWebUILogin.getInstance(request);   
			ActionForward actionForward = login.checkSessionTimeOut(mapping);
			SessionController sessionController = login.getSessionController();
			
			// The form is cast before the session check, so a form of another type fails even when
			// the session check returns a forward. That failure ends in the outer catch.
			MoveAppointmentActionForm actionForm = (MoveAppointmentActionForm) form;   
			
			// forward gesetzt: session ist abgelaufen
			if(actionForward == null) {
				String calendarId = actionForm.getCalendarId();
				// objectId must be a single numeric id. new Long rejects anything else with a
				// NumberFormatException, which the outer catch turns into a null return.
				String objectId = actionForm.getObjectIds();
				
				GetAppointmentRequestBean requestBean = new GetAppointmentRequestBean();
				ObjectLookupBean calendar = new ObjectLookupBean();
				calendar.setObjectId(new Long(calendarId));
				requestBean.setCalendar(calendar);
				ObjectLookupBean calendarApp = new ObjectLookupBean();
				calendarApp.setObjectId(new Long(objectId));
				requestBean.setCalendarApp(calendarApp);
				
				valdator.desk4web.appcalendar.webservices.beans.AppCalendarAppointmentBean appointmentBean = null; 
				AppCalendarWSUtils wsUtils = new AppCalendarWSUtils();
				try {
					// A failed call is logged and the dialog is not opened, as in the outer catch.
					GetAppointmentResponseBean responseBean = (GetAppointmentResponseBean)wsUtils.callWebService(sessionController, "D4wAppCalendarServices", "getAppointment", GetAppointmentResponseBean.class, requestBean);
					appointmentBean = responseBean.getAppointment();
				} catch(Throwable e) {
					e.printStackTrace(System.err);
					return null;
				} //try
				
				if(appointmentBean != null)
				{
					//Set Start Date, Time
					GregorianCalendar appStartDate = new GregorianCalendar();
					// GregorianCalendar uses the server's default time zone and locale, so the
					// split fields show the server-local time of the returned Date.
					appStartDate.setTime(appointmentBean.transientGetAppStartDate());
						
					actionForm.setStartDay(new Integer(appStartDate.get(GregorianCalendar.DAY_OF_MONTH)).toString());
					actionForm.setStartMonth(new Integer((appStartDate.get(GregorianCalendar.MONTH)+1)).toString()); //+1 ! Jan. = 0 
					actionForm.setStartYear(new Integer(appStartDate.get(GregorianCalendar.YEAR)).toString());
						
					//Calculate hour to Seconds*60*60
					int iAppTimeFrom_Hour = appStartDate.get(GregorianCalendar.HOUR_OF_DAY)*60*60; // in Sekunden
					// For example, 14:30 gives HOUR_OF_DAY 14, which is stored as 14*3600 = 50400,
					// and the minute 30 is set separately below.
					actionForm.setStartHour(new Integer(iAppTimeFrom_Hour).toString());
						
					actionForm.setStartMinute(new Integer(appStartDate.get(GregorianCalendar.MINUTE)).toString());
						
						
					//Set End Date, Time
					GregorianCalendar appEndDate = new GregorianCalendar();
					// The end fields are filled the same way from the end date. Nothing here
					// checks that the end lies after the start.
					appEndDate.setTime(appointmentBean.transientGetAppEndDate());
						
					actionForm.setEndDay(new Integer(appEndDate.get(GregorianCalendar.DAY_OF_MONTH)).toString());
					actionForm.setEndMonth(new Integer((appEndDate.get(GregorianCalendar.MONTH)+1)).toString()); //+1 ! Jan. = 0 
					actionForm.setEndYear(new Integer(appEndDate.get(GregorianCalendar.YEAR)).toString());
						
					int iAppTimeUntil_Hour = appEndDate.get(GregorianCalendar.HOUR_OF_DAY)*60*60; // in Sekunden
					actionForm.setEndHour(new Integer(iAppTimeUntil_Hour).toString());
						
					actionForm.setEndMinute(new Integer(appEndDate.get(GregorianCalendar.MINUTE)).toString());
					
					String title = appointmentBean.getShortDescription();
					// This uses the same truncation as the delete dialog: a title over 22
					// characters becomes its first 19 plus "...". No trailing space is added here.
					if(title.length() > 22)
						title = title.substring(0, 19) + "...";
					actionForm.setAppointmentTitle(title);					
				} //if(appointmentBean != null)
					
			} //if(actionForward == null) {
			
			// This is also reached when the appointment was null, so the dialog then opens without
			// any fields filled here.
			if(actionForward == null)
				actionForward = mapping.findForward("displayMoveAppointment");
		
			return actionForward;
		} catch(Throwable e) {
			e.printStackTrace(System.err);
			return null;
		} //try
	} //public ActionForward execute(...)
	

} //public class MoveAppointmentLoadAction extends Action
