package valdator.desk4web.appcalendar.sessionfacade.beans;

import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarFolderClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.FolderObjectSessionFacade;

/**
 * Creates or updates calendar folders (D4WAPPCALENDARFOLDER).
 */
public class D4wAppCalendarFolderSessionFacade extends FolderObjectSessionFacade {

	public D4wAppCalendarFolderSessionFacade(SessionController sessionController) throws Exception {
		super(sessionController);
		setGlobalObjectClientBeanDefinition(new D4wAppCalendarFolderClientBeanDefinition(sessionController));
	}
}
