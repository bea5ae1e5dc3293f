/*
 * Processes two XML documents from the 4_2_6 directory, the files menu first and the portal menu
 * second, through one InstallUtil instance with folder "/DummyFolder".
 */
package valdator.roiwebui.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationRoiWebUIVersion_4_2_6 implements UpdateApplicationModuleInterface
{
  /**
   * Run the update
   * 
   * @throws Exception
   */
  public void runUpdate(SessionController sessionController, String deployPath) throws Exception
  {
    InstallUtil iu = new InstallUtil();
    // Both calls pass deployPath as the third argument and the path starting at "/roi.ear" as the
    // fourth. The second runs only if the first returns without throwing.
    iu.parseDocument(sessionController, "/DummyFolder", deployPath,
        "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_2_6/UpdatePullDownMenuFiles.xml");
    iu.parseDocument(sessionController, "/DummyFolder", deployPath,
      "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_2_6/UpdatePortalMenu.xml");
   
  }
}
