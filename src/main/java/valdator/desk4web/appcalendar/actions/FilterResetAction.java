/*
 * Resets the quick filter of one calendar, which is held in the HTTP session, and then forwards to
 * reloadCalendar. The filter is read through AppCalendarFilterUtils by calendar id. It is written
 * back under the session key "calendarFilter_" plus that id. What a reset does depends on whether
 * the current filter is active and whether it is a saved one.
 */
package valdator.desk4web.appcalendar.actions;

import valdator.desk4web.appcalendar.actionforms.QuickFilterUserSearchActionForm;
import valdator.desk4web.appcalendar.common.AppCalendarFilterUtils;
import valdator.desk4web.appcalendar.webservices.beans.AppCalendarFilterBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.RoiWebUILogin;
import valdator.roiwebui.common.WebHelper;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FilterResetAction extends Action {
	
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		
		try {
			ActionForward af = null; 

			RoiWebUILogin login = RoiWebUILogin.getInstance(request);   
			ActionForward actionForward = login.checkSessionTimeOut(mapping);
			
			// forward gesetzt: session ist abgelaufen
			if(actionForward == null) {
				SessionController sessionController = login.getSessionController();
				QuickFilterUserSearchActionForm actionForm = (QuickFilterUserSearchActionForm) form;   
				String calendarId = actionForm.getCalendarId();
				
				
				// reset calendar filter in session
				AppCalendarFilterUtils filterUtils = new AppCalendarFilterUtils();
				// If the filter bean is null, nothing is written to the session, but the calendar
				// is still reloaded.
				AppCalendarFilterBean filterBean = filterUtils.getFilterBean(calendarId, sessionController, request);
				if(filterBean != null) {
					// An active saved filter is kept but switched off. An active unsaved filter is
					// replaced by the stored filter bean for this calendar. An inactive filter is
					// written back unchanged.
					if(filterBean.getIsActive() && filterBean.getIsSavedFilter()) {
						filterBean.setIsActive(false);
					} else if(filterBean.getIsActive() && !filterBean.getIsSavedFilter()){
						filterBean = filterUtils.getStoredFilterBean(calendarId, sessionController, null);
					}
				// If getStoredFilterBean returned null, setAttribute with a null value removes
				// this session entry, as the servlet API defines.
				WebHelper.getSession(request).setAttribute("calendarFilter_" + calendarId , filterBean);
				}
				actionForward = mapping.findForward("reloadCalendar");
			} //if(actionForward == null) {
			
			return actionForward;
		} catch(Exception e) {
			e.printStackTrace(System.err);
			// Only Exception is caught here, so Errors propagate without the ServletException
			// wrapping.
			throw new ServletException(e);
		} //try
	} //public ActionForward execute(...)
	

} //public class FilterResetAction extends Action
