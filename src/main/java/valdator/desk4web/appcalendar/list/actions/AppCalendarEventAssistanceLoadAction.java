package valdator.desk4web.appcalendar.list.actions;

import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.EventAssistanceBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.RoiWebUILogin;
import valdator.roiwebui.list.common.DefaultFileListItemContainer;
import valdator.roiwebui.list.loadhelper.BaseListLoadHelper;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.common.ListItemContainer;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The calendar's part of the login user's event assistance: the unread events whose main object
 * (else whose object, as the repository records them) is a calendar object (appointment,
 * invitation, feedback, user appointment), filled by the list controllers of
 * area "EventAssistance", in request attribute "eventAssistanceList". Forward "showEventAssistance".
 */
public class AppCalendarEventAssistanceLoadAction extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		RoiWebUILogin login = RoiWebUILogin.getInstance(request);
		ActionForward actionForward = login.checkSessionTimeOut(mapping);
		if (actionForward == null) {
			SessionController sessionController = login.getSessionController();
			EventAssistanceBean[] events = sessionController.getEventAssistanceEntries();
			ArrayList containers = new ArrayList();
			for (int i = 0; i < events.length; i++) {
				GlobalObjectClientBean main = events[i].getGlobalObject().getMainObject();
				if (main == null) {
					main = events[i].getGlobalObject();
				}
				if (!events[i].isRead() && main.getClassName().matches("D4WAPPCALENDAR(APP|INVITATION|FEEDBACK|USERAPP)")) {
					containers.add(new DefaultFileListItemContainer(events[i], main.getClassName(), null, "EventAssistance", null));
				}
			}
			BaseListLoadHelper listHelper = new BaseListLoadHelper(WebContext.getInstance(request), request);
			request.setAttribute("eventAssistanceList",
					listHelper.getItemList(null, (ListItemContainer[]) containers.toArray(new ListItemContainer[containers.size()]), 0));
			actionForward = mapping.findForward("showEventAssistance");
		}
		return actionForward;
	}
}
