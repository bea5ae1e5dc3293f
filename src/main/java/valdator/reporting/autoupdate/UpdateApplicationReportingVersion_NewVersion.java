/*
 * Update step for the reporting module's newversion folder: passes CreateVersionObject.xml and
 * then RegisterSampleReportSettings.xml to InstallUtil.parseDocument with the caller's session
 * controller.
 */
package valdator.reporting.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationReportingVersion_NewVersion implements UpdateApplicationModuleInterface {

   public void runUpdate(SessionController sessionController, String deployPath) throws Exception {
      InstallUtil iu = new InstallUtil();
      iu.parseDocument(sessionController, "/dummyFolder", "", deployPath + "/roi.ear/autoupdate/xml/reportingmodule_application_newversion/" + "CreateVersionObject.xml");
      // Runs after CreateVersionObject.xml and only if that call did not throw, because any
      // exception leaves runUpdate before this line.
      iu.parseDocument(sessionController, "/dummyFolder", "", deployPath + "/roi.ear/autoupdate/xml/reportingmodule_application_newversion/" + "RegisterSampleReportSettings.xml");
   }

}
