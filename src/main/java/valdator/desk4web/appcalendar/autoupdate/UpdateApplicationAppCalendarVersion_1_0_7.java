/*
 * Applies the 1.0.7 calendar update by passing RegisterD4wAppCalendarServices.xml from the
 * version_1_0_7 directory under deployPath to InstallUtil.parseDocument, with "/DummyFolder" and
 * an empty third argument.
 */
package valdator.desk4web.appcalendar.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationAppCalendarVersion_1_0_7 implements
		UpdateApplicationModuleInterface {

	
	public UpdateApplicationAppCalendarVersion_1_0_7() {
		
	}
	
	public void runUpdate(SessionController sessionController, String deployPath) throws Exception {
		InstallUtil iu = new InstallUtil();

		// The file name is the same as the one in the 1.0.6 step, but the file is read from the
		// 1.0.7 directory.
		iu.parseDocument(sessionController, "/DummyFolder", "", deployPath+"/roi.ear/autoupdate/xml/appcalendarmodule_application_version_1_0_7/"+"RegisterD4wAppCalendarServices.xml");
	}
}
