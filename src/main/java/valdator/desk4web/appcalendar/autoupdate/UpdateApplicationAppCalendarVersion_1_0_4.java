/*
 * Applies the 1.0.4 calendar update by passing one XML file, AddFeedbackOptionList.xml, to
 * InstallUtil.parseDocument with the folder argument "/DummyFolder" and an empty third argument.
 */
package valdator.desk4web.appcalendar.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationAppCalendarVersion_1_0_4 implements
		UpdateApplicationModuleInterface {

	
	public UpdateApplicationAppCalendarVersion_1_0_4() {
		
	}
	
	public void runUpdate(SessionController sessionController, String deployPath) throws Exception {
		InstallUtil iu = new InstallUtil();

		// The file path is built from deployPath, so deployPath must be the directory that holds
		// roi.ear.
		iu.parseDocument(sessionController, "/DummyFolder", "", deployPath+"/roi.ear/autoupdate/xml/appcalendarmodule_application_version_1_0_4/"+"AddFeedbackOptionList.xml");
	}
}
