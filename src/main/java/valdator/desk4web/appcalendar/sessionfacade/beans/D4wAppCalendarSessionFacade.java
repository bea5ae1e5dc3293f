package valdator.desk4web.appcalendar.sessionfacade.beans;

import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.FolderObjectSessionFacade;

/**
 * Creates or updates calendars (D4WAPPCALENDAR).
 */
public class D4wAppCalendarSessionFacade extends FolderObjectSessionFacade {

	public D4wAppCalendarSessionFacade(SessionController sessionController) throws Exception {
		super(sessionController);
		setGlobalObjectClientBeanDefinition(new D4wAppCalendarClientBeanDefinition(sessionController));
	}
}
