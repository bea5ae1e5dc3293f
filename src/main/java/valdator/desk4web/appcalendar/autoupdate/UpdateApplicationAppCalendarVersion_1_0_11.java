/*
 * Passes UpdateD4wAppCalendarOptionLists.xml to InstallUtil.parseDocument with the folder path
 * /DummyFolder.
 */
package valdator.desk4web.appcalendar.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationAppCalendarVersion_1_0_11 implements UpdateApplicationModuleInterface
{

	public void runUpdate(SessionController sessionController, String deployPath) throws Exception
	{
		InstallUtil iu = new InstallUtil();
		
		// deployPath is passed as the third argument, and the file is given as a path relative to
		// it rather than joined onto it.
		iu.parseDocument(sessionController, "/DummyFolder", deployPath, "/roi.ear/autoupdate/xml/appcalendarmodule_application_version_1_0_11/"+"UpdateD4wAppCalendarOptionLists.xml");
}

}
