package valdator.desk4web.appcalendar.sessionfacade.beans;

import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarAppClientBeanDefinition;
import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.GlobalObjectSessionFacade;

/**
 * Creates or updates appointments (D4WAPPCALENDARAPP). An appointment whose destination is a
 * calendar takes the calendar's ACL unless one is given and is filed through the calendar's
 * addItem, i.e. in the calendar's folder yyyy/MM/dd of its start date.
 */
public class D4wAppCalendarAppSessionFacade extends GlobalObjectSessionFacade {

	private D4wAppCalendarClientBean calendar = null;

	private boolean aclGiven = false;

	public D4wAppCalendarAppSessionFacade(SessionController sessionController) throws Exception {
		super(sessionController);
		setGlobalObjectClientBeanDefinition(new D4wAppCalendarAppClientBeanDefinition(sessionController));
	}

	public void setAttribute(String name, Object value) {
		super.setAttribute(name, value);
		aclGiven |= name.equalsIgnoreCase(GlobalObjectClientBean.ACL_ATTRIBUTE);
	}

	public GlobalObjectClientBean create() throws Exception {
		if (destinationFolder instanceof D4wAppCalendarClientBean) {
			calendar = (D4wAppCalendarClientBean) destinationFolder;
			destinationFolder = null;
			if (!aclGiven) {
				setAccessControlList(calendar.getAcl());
			}
		}
		return super.create();
	}

	protected void afterWrite() throws Exception {
		if (calendar != null) {
			calendar.addItem(globalObject);
			calendar = null;
		}
	}
}
