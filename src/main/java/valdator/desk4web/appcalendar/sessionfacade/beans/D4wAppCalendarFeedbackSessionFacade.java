package valdator.desk4web.appcalendar.sessionfacade.beans;

import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarFeedbackClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.GlobalObjectSessionFacade;

/**
 * Creates or updates the feedback objects of appointments (D4WAPPCALENDARFEEDBACK).
 */
public class D4wAppCalendarFeedbackSessionFacade extends GlobalObjectSessionFacade {

	public D4wAppCalendarFeedbackSessionFacade(SessionController sessionController) throws Exception {
		super(sessionController);
		setGlobalObjectClientBeanDefinition(new D4wAppCalendarFeedbackClientBeanDefinition(sessionController));
	}
}
