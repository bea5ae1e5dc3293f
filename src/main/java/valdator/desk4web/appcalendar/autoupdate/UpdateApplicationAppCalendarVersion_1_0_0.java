/*
 * Runs six XML install documents for the calendar module through a single InstallUtil, in the
 * order listed. The first four use /PullDownDummyFolder and the fifth a control-panel portal menu
 * path. Each of these five passes an empty third argument and a full file path built from
 * deployPath. An exception from any document stops the ones after it.
 */
package valdator.desk4web.appcalendar.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationAppCalendarVersion_1_0_0 implements UpdateApplicationModuleInterface
{

	public void runUpdate(SessionController sessionController, String deployPath) throws Exception
	{
		InstallUtil iu = new InstallUtil();
		
		iu.parseDocument(sessionController, "/PullDownDummyFolder", "", deployPath+"/roi.ear/autoupdate/xml/appcalendarmodule_application_version_1_0_0/"+"AddPullDownMenuCalendarToFiles.xml");
		iu.parseDocument(sessionController, "/PullDownDummyFolder", "", deployPath+"/roi.ear/autoupdate/xml/appcalendarmodule_application_version_1_0_0/"+"AddPullDownMenuCalendarToMyFiles.xml");
		iu.parseDocument(sessionController, "/PullDownDummyFolder", "", deployPath+"/roi.ear/autoupdate/xml/appcalendarmodule_application_version_1_0_0/"+"AddPullDownMenuCalendarToSearch.xml");
		iu.parseDocument(sessionController, "/PullDownDummyFolder", "", deployPath+"/roi.ear/autoupdate/xml/appcalendarmodule_application_version_1_0_0/"+"AddPullDownMenuCalendarToEventAssistance.xml");
		iu.parseDocument(sessionController, "/valdator/roi/webui/Portal/PortalMenu/DefaultMandator/PortalMenu 0400 ControlPanel/1000 AppCalendarSettings", "", deployPath+"/roi.ear/autoupdate/xml/appcalendarmodule_application_version_1_0_0/"+"UpdatePortalMenuControlPanel.xml");
		// Unlike the calls above, this one passes deployPath as the third argument and gives the
		// file as a path relative to it.
		iu.parseDocument(sessionController, "/DummyFolder", deployPath, "/roi.ear/autoupdate/xml/appcalendarmodule_application_version_1_0_0/D4wAppCalendarOptionLists.xml");
	}

}
