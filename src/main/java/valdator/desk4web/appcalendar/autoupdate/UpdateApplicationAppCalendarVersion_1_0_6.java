/*
 * Applies the 1.0.6 calendar update by passing two XML files from the version_1_0_6 directory
 * under deployPath to InstallUtil.parseDocument, each with "/DummyFolder" and an empty third
 * argument.
 */
package valdator.desk4web.appcalendar.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationAppCalendarVersion_1_0_6 implements
		UpdateApplicationModuleInterface {

	
	public UpdateApplicationAppCalendarVersion_1_0_6() {
		
	}
	
	public void runUpdate(SessionController sessionController, String deployPath) throws Exception {
		InstallUtil iu = new InstallUtil();

		iu.parseDocument(sessionController, "/DummyFolder", "", deployPath+"/roi.ear/autoupdate/xml/appcalendarmodule_application_version_1_0_6/"+"RegisterD4wAppCalendarServices.xml");
                // RegisterD4wAppCalendarServices.xml is parsed before
                // D4wAppCalendarOptionLists.xml, both through the same InstallUtil instance.
                iu.parseDocument(sessionController, "/DummyFolder", "", deployPath+"/roi.ear/autoupdate/xml/appcalendarmodule_application_version_1_0_6/"+"D4wAppCalendarOptionLists.xml");
	}
}
