/*
 * Passes CreateParameterAccessIdentifier.xml from the 4_2_4 directory to InstallUtil.parseDocument
 * with folder "/DummyFolder".
 */
package valdator.roiwebui.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationRoiWebUIVersion_4_2_4 implements UpdateApplicationModuleInterface
{
  /**
   * Run the update
   * 
   * @throws Exception
   */
  public void runUpdate(SessionController sessionController, String deployPath) throws Exception
  {
    // deployPath is the third argument and the fourth holds the path relative to it, not a
    // concatenated path.
    InstallUtil iu = new InstallUtil();
    iu.parseDocument(sessionController, "/DummyFolder", deployPath,
        "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_2_4/CreateParameterAccessIdentifier.xml");
  }
}
