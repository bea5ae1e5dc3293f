/*
 * Passes CreateAppCalendarSettings.xml to InstallUtil.parseDocument under /PullDownDummyFolder,
 * with an empty third argument and a file path prefixed by deployPath.
 */
package valdator.desk4web.appcalendar.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationAppCalendarVersion_1_0_13 implements UpdateApplicationModuleInterface
{

	@Override
	public void runUpdate(SessionController sessionController, String deployPath) throws Exception
	{
		InstallUtil iu = new InstallUtil();
		
		iu.parseDocument(sessionController, "/PullDownDummyFolder", "", deployPath+"/roi.ear/autoupdate/xml/appcalendarmodule_application_version_1_0_13/"+"CreateAppCalendarSettings.xml");
}

}
