/*
 * Passes six pull-down menu XML documents to InstallUtil.parseDocument one after another, all
 * under /PullDownDummyFolder. They cover the address book, address organisation, event assistance,
 * files, my files and search. Each path joins deployPath with this module's version directory, and
 * a failure in one document skips the ones after it.
 */
package valdator.desk4web.appcalendar.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationAppCalendarVersion_1_0_14 implements UpdateApplicationModuleInterface
{

	@Override
	public void runUpdate(SessionController sessionController, String deployPath) throws Exception
	{
		InstallUtil iu = new InstallUtil();
		
		// The third argument is empty because the file path is already absolute.
		iu.parseDocument(sessionController, "/PullDownDummyFolder", "", deployPath+"/roi.ear/autoupdate/xml/appcalendarmodule_application_version_1_0_14/"+"AddPullDownMenuCalendarToAddressBook.xml");
		iu.parseDocument(sessionController, "/PullDownDummyFolder", "", deployPath+"/roi.ear/autoupdate/xml/appcalendarmodule_application_version_1_0_14/"+"AddPullDownMenuCalendarToAddressOrganisation.xml");
		iu.parseDocument(sessionController, "/PullDownDummyFolder", "", deployPath+"/roi.ear/autoupdate/xml/appcalendarmodule_application_version_1_0_14/"+"AddPullDownMenuCalendarToEventAssistance.xml");
		iu.parseDocument(sessionController, "/PullDownDummyFolder", "", deployPath+"/roi.ear/autoupdate/xml/appcalendarmodule_application_version_1_0_14/"+"AddPullDownMenuCalendarToFiles.xml");
		iu.parseDocument(sessionController, "/PullDownDummyFolder", "", deployPath+"/roi.ear/autoupdate/xml/appcalendarmodule_application_version_1_0_14/"+"AddPullDownMenuCalendarToMyFiles.xml");
		iu.parseDocument(sessionController, "/PullDownDummyFolder", "", deployPath+"/roi.ear/autoupdate/xml/appcalendarmodule_application_version_1_0_14/"+"AddPullDownMenuCalendarToSearch.xml");
	}

}
