package valdator.desk4web.appcalendar.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

/**
 * Gives the menu entries "New calendar" their action command, the calendar mask.
 */
public class UpdateApplicationAppCalendarVersion_1_0_15 implements UpdateApplicationModuleInterface
{

	@Override
	public void runUpdate(SessionController sessionController, String deployPath) throws Exception
	{
		new InstallUtil().parseDocument(sessionController, "/PullDownDummyFolder", deployPath,
				"/roi.ear/autoupdate/xml/appcalendarmodule_application_version_1_0_15/NewAppCalendarCommand.xml");
	}

}
