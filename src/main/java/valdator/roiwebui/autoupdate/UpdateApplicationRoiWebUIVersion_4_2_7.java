package valdator.roiwebui.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

/**
 * Update for 4.2.7: parses the settings document of the desk4web admin masks (groups, software
 * packages, main tab templates, base profile).
 */
public class UpdateApplicationRoiWebUIVersion_4_2_7 implements UpdateApplicationModuleInterface
{
  /**
   * Run the update
   * 
   * @throws Exception
   */
  public void runUpdate(SessionController sessionController, String deployPath) throws Exception
  {
    InstallUtil iu = new InstallUtil();
    iu.parseDocument(sessionController, "/DummyFolder", deployPath,
        "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_2_7/D4wAdminSettings.xml");
  }
}
