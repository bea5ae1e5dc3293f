/*
 * Passes RegisterD4wAppCalendarServices.xml to InstallUtil.parseDocument with the folder path
 * /dummyfolder and the session controller.
 */
package valdator.desk4web.appcalendar.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationAppCalendarVersion_1_0_2 implements UpdateApplicationModuleInterface
{

	public void runUpdate(SessionController sessionController, String deployPath) throws Exception
	{
		InstallUtil iu = new InstallUtil();
		
		// The file path is absolute, built by prefixing deployPath, and the third argument is
		// empty.
		iu.parseDocument(sessionController, "/dummyfolder", "", deployPath+"/roi.ear/autoupdate/xml/appcalendarmodule_application_version_1_0_2/"+"RegisterD4wAppCalendarServices.xml");
	}

}
