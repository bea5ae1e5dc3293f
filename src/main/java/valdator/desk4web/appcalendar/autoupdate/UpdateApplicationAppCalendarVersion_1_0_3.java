/*
 * Passes two XML documents to InstallUtil.parseDocument under /PullDownDummyFolder:
 * PullDownMenuAppCalendarFolder.xml first, then ChangeAppCalendarFileStructure.xml.
 */
package valdator.desk4web.appcalendar.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationAppCalendarVersion_1_0_3 implements UpdateApplicationModuleInterface
{

	public void runUpdate(SessionController sessionController, String deployPath) throws Exception
	{
		InstallUtil iu = new InstallUtil();
		
		iu.parseDocument(sessionController, "/PullDownDummyFolder", "", deployPath+"/roi.ear/autoupdate/xml/appcalendarmodule_application_version_1_0_3/"+"PullDownMenuAppCalendarFolder.xml");
		// Runs only if the first document returned without throwing; both paths are absolute,
		// built from deployPath.
		iu.parseDocument(sessionController, "/PullDownDummyFolder", "", deployPath+"/roi.ear/autoupdate/xml/appcalendarmodule_application_version_1_0_3/"+"ChangeAppCalendarFileStructure.xml");
	}

}
