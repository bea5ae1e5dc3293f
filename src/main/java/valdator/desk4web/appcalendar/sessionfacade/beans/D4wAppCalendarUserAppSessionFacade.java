package valdator.desk4web.appcalendar.sessionfacade.beans;

import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarUserAppClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.GlobalObjectSessionFacade;

/**
 * Creates or updates the user appointments of invited users (D4WAPPCALENDARUSERAPP).
 */
public class D4wAppCalendarUserAppSessionFacade extends GlobalObjectSessionFacade {

	public D4wAppCalendarUserAppSessionFacade(SessionController sessionController) throws Exception {
		super(sessionController);
		setGlobalObjectClientBeanDefinition(new D4wAppCalendarUserAppClientBeanDefinition(sessionController));
	}
}
