/*
 * Hands UpdatePullDownMenuFiles.xml from the 4_2_5 directory to InstallUtil.parseDocument with
 * folder "/DummyFolder".
 */
package valdator.roiwebui.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationRoiWebUIVersion_4_2_5 implements UpdateApplicationModuleInterface
{
  /**
   * Run the update
   * 
   * @throws Exception
   */
  public void runUpdate(SessionController sessionController, String deployPath) throws Exception
  {
    // deployPath and the relative path reach parseDocument as separate arguments rather than being
    // joined here.
    InstallUtil iu = new InstallUtil();
    iu.parseDocument(sessionController, "/DummyFolder", deployPath,
        "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_2_5/UpdatePullDownMenuFiles.xml");
  }
}
