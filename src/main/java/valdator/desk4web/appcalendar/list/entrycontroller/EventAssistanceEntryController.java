package valdator.desk4web.appcalendar.list.entrycontroller;

import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarAppClientBean;
import valdator.roi.ejb.common.EventAssistanceBean;
import valdator.roiwebui.list.entrybeans.EventAssistanceListEntryBean;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.entrybeans.ListEntryBean;
import valdator.webcomponents.filelist.entrycontroller.ListEntryControllerInterface;

/**
 * Entry controller of the calendar's events in the event assistance: an EventAssistanceListEntryBean
 * on the EventAssistanceBean, with the event's id as attribute "eaId". The display controllers
 * fill the rest from the event's main object; an event on the appointment itself (no main object)
 * gets here the appointment's id, title, start and calendar id.
 */
public class EventAssistanceEntryController implements ListEntryControllerInterface {

	public ListEntryBean fillEntryBean(WebContext webContext, Object object) throws Exception {
		EventAssistanceListEntryBean entryBean = new EventAssistanceListEntryBean(object);
		entryBean.setAttribute("eaId", "" + ((EventAssistanceBean) object).getId());
		if (((EventAssistanceBean) object).getGlobalObject() instanceof D4wAppCalendarAppClientBean) {
			D4wAppCalendarAppClientBean app = (D4wAppCalendarAppClientBean) ((EventAssistanceBean) object).getGlobalObject();
			entryBean.setId("" + app.getId());
			entryBean.setName(app.getDescription());
			entryBean.setAttribute("appStartDate", app.getAppStartDate());
			entryBean.setAttribute("appType", "" + app.getAppTyp());
			entryBean.setAttribute("appCalendarId", "" + app.getAppCalendar().getId());
		}
		return entryBean;
	}
}
