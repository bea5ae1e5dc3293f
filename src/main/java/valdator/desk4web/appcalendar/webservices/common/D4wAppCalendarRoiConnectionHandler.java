/*
 * Keeps one SessionController to the ROI system in a static field shared by all callers. It
 * connects with the system user and password read from RoiProperties. The method is static
 * synchronized, so only one thread at a time can create the session or check it.
 */
package valdator.desk4web.appcalendar.webservices.common;

import valdator.roi.ejb.common.CredentialObject;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.SessionController;
import valdator.webcomponents.webservices.beans.WebServiceSessionBean;

public class D4wAppCalendarRoiConnectionHandler {
	public static SessionController	sessionController	= null;

	public synchronized static SessionController getSessionController(WebServiceSessionBean wsSessionBean) throws Exception {
		// The first call, or the first call after a failed connect, builds the credential and
		// opens the session.
		if (sessionController == null) {
			System.err.println("Not connected, so reconnect...");
			try {
				CredentialObject credential = new CredentialObject();
				RoiProperties connProp = new RoiProperties();
				credential.setUserName(connProp.getRoiSystemUser());
				credential.setPassWord(connProp.getRoiSystemPassword());
				credential.setModulInfo("D4wAppCalendarRoiConnectionHandler");
				sessionController = SessionController.connect(credential, false);
			}
			catch (Exception e) {
				// A failed connect leaves the field null, so the next call tries
				// again; the error goes to the caller.
				sessionController = null;
				throw e;
			}
		}
		else {
			// An existing session is reused rather than replaced, and reconnectIfNeeded(false) is
			// called on it before it is returned.
			sessionController.reconnectIfNeeded(false);
			System.err.println("already connected");
		}
		return sessionController;
	}
}
