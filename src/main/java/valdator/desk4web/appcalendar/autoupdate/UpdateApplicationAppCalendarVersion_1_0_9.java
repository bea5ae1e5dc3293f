/*
 * Applies the 1.0.9 calendar update by passing six XML files from the version_1_0_9 directory
 * under deployPath to InstallUtil.parseDocument, one call per file, in a fixed order. Every call
 * uses "/PullDownDummyFolder" as the folder argument and an empty third argument, unlike the
 * "/DummyFolder" used by the other update steps.
 */
package valdator.desk4web.appcalendar.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationAppCalendarVersion_1_0_9 implements
		UpdateApplicationModuleInterface {

	
	public UpdateApplicationAppCalendarVersion_1_0_9() {
		
	}
	
	public void runUpdate(SessionController sessionController, String deployPath) throws Exception {
		InstallUtil iu = new InstallUtil();

		// The six calls differ only in the file name, so another file is added by repeating this
		// line with the same folder argument and base directory.
		iu.parseDocument(sessionController, "/PullDownDummyFolder", "", deployPath+"/roi.ear/autoupdate/xml/appcalendarmodule_application_version_1_0_9/"+"AddPullDownMenuCalendarToAddressBook.xml");
		iu.parseDocument(sessionController, "/PullDownDummyFolder", "", deployPath+"/roi.ear/autoupdate/xml/appcalendarmodule_application_version_1_0_9/"+"AddPullDownMenuCalendarToAddressOrganisation.xml");
		iu.parseDocument(sessionController, "/PullDownDummyFolder", "", deployPath+"/roi.ear/autoupdate/xml/appcalendarmodule_application_version_1_0_9/"+"AddPullDownMenuCalendarToEventAssistance.xml");
		iu.parseDocument(sessionController, "/PullDownDummyFolder", "", deployPath+"/roi.ear/autoupdate/xml/appcalendarmodule_application_version_1_0_9/"+"AddPullDownMenuCalendarToFiles.xml");
		iu.parseDocument(sessionController, "/PullDownDummyFolder", "", deployPath+"/roi.ear/autoupdate/xml/appcalendarmodule_application_version_1_0_9/"+"AddPullDownMenuCalendarToMyFiles.xml");
		iu.parseDocument(sessionController, "/PullDownDummyFolder", "", deployPath+"/roi.ear/autoupdate/xml/appcalendarmodule_application_version_1_0_9/"+"AddPullDownMenuCalendarToSearch.xml");
	}
}
