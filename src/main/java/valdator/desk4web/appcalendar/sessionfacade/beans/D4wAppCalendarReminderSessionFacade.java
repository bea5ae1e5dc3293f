package valdator.desk4web.appcalendar.sessionfacade.beans;

import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarReminderClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.GlobalObjectSessionFacade;

/**
 * Creates or updates the reminders of user appointments (D4WAPPCALENDARREMINDER).
 */
public class D4wAppCalendarReminderSessionFacade extends GlobalObjectSessionFacade {

	public D4wAppCalendarReminderSessionFacade(SessionController sessionController) throws Exception {
		super(sessionController);
		setGlobalObjectClientBeanDefinition(new D4wAppCalendarReminderClientBeanDefinition(sessionController));
	}
}
