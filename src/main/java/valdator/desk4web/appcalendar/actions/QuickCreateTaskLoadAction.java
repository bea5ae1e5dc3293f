/*
 * Fills the quick-create-task form with a default one-hour slot that starts at the current hour,
 * then forwards to displayQuickCreateTask. No web service is called, and only the session check
 * and the form are used. If the form already carries a start date, that day replaces today. The
 * hour and minute still come from the current clock.
 */
package valdator.desk4web.appcalendar.actions;

import valdator.desk4web.appcalendar.actionforms.QuickCreateTaskActionForm;
import valdator.roiwebui.common.RoiWebUILogin;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class QuickCreateTaskLoadAction extends Action {
	
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		
		try {
			RoiWebUILogin login = RoiWebUILogin.getInstance(request);   
			ActionForward actionForward = login.checkSessionTimeOut(mapping);
			login.getSessionController();
			
			QuickCreateTaskActionForm actionForm = (QuickCreateTaskActionForm) form;   
			
			
			// forward gesetzt: session ist abgelaufen
			if(actionForward == null) {
				GregorianCalendar gregActDate = new GregorianCalendar();
				Date actDate = gregActDate.getTime();
				
				// calculate actual time
				int iActDate_Hour = gregActDate.get(GregorianCalendar.HOUR_OF_DAY)*60*60; // in Sekunden
				String actDate_Hour = "" + iActDate_Hour;
				
				int iEndDate_Hour = iActDate_Hour + 60*60; // actual hour + 1 hour
				// At hour 23 the end would be 86400, which is above 23*3600 = 82800, so it wraps
				// to 0.
				if(iEndDate_Hour > 23*60*60)
					iEndDate_Hour = 0;
				String endDate_Hour = "" + iEndDate_Hour + "";
				
				int iActDate_Minute = (gregActDate.get(GregorianCalendar.MINUTE)); //minutes rundet auf 5 genau
				// Integer division rounds down to a multiple of five, so minute 37 gives 35. Start
				// and end share this minute.
				String actDate_Minute = new Integer(iActDate_Minute/5*5).toString();
				
				Date endDate = null;
				// calculate new taskEndDate
				
				if(actionForm.getTaskStartDate() != null) {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
					// The parsed day starts at midnight. The chosen time is held only in the
					// separate hour and minute strings.
					actDate = sdf.parse(actionForm.getTaskStartDate());
	
				} 
				// Normally the end Date is one hour after actDate. Only when the end hour wrapped
				// to 0 does this add 24 hours instead, which moves the end date to the next day.
				endDate = new Date(actDate.getTime() + (60*60*1000));
				if(iActDate_Hour > iEndDate_Hour)
					endDate = new Date(actDate.getTime() + (24*60*60*1000));
						


				actionForm.setTaskStartDate_Date(actDate);
				actionForm.setTaskStartDate_Hour(actDate_Hour);
				actionForm.setTaskStartDate_Minute(actDate_Minute);
				actionForm.setTaskEndDate_Date(endDate);
				actionForm.setTaskEndDate_Hour(endDate_Hour);
				actionForm.setTaskEndDate_Minute(actDate_Minute);



				actionForward = mapping.findForward("displayQuickCreateTask");
			} //if(actionForward == null) {
			
			return actionForward;
		} catch(Throwable e) {
			e.printStackTrace(System.err);
			throw new ServletException(e);
		} //try
	} //public ActionForward execute(...)
	

} //public class QuickCreateTaskLoadAction extends Action
