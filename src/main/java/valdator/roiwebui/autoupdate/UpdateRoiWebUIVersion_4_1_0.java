/*
 * Passes UpdateParameterAccessIdentifier.xml from the roiwebuimodule_version_4_1_0 directory under
 * deployPath to InstallUtil.parseDocument.
 */
package valdator.roiwebui.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateRoiWebUIVersion_4_1_0 implements UpdateApplicationModuleInterface
{
  /**
   * Run the update
   * 
   * @throws Exception
   */
  public void runUpdate(SessionController sessionController, String deployPath) throws Exception
  {
    // The folder argument is "/dummyFolder", the third argument is empty, and the path is
    // deployPath joined with the relative path.
    InstallUtil iu = new InstallUtil();
    iu.parseDocument(sessionController, "/dummyFolder", "",
        deployPath + "/roi.ear/autoupdate/xml/roiwebuimodule_version_4_1_0/UpdateParameterAccessIdentifier.xml");
  }
}
