package valdator.desk4web.appcalendar.sessionfacade.beans;

import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarInvitationClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.GlobalObjectSessionFacade;

/**
 * Creates or updates the invitations of appointments (D4WAPPCALENDARINVITATION).
 */
public class D4wAppCalendarInvitationSessionFacade extends GlobalObjectSessionFacade {

	public D4wAppCalendarInvitationSessionFacade(SessionController sessionController) throws Exception {
		super(sessionController);
		setGlobalObjectClientBeanDefinition(new D4wAppCalendarInvitationClientBeanDefinition(sessionController));
	}
}
