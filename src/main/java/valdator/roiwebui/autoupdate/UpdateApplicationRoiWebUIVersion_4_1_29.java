/*
 * Passes three XML documents from the 4_1_29 directory under deployPath to
 * InstallUtil.parseDocument, in the order shown, each with folder "/DummyFolder" and an empty
 * third argument.
 */
package valdator.roiwebui.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationRoiWebUIVersion_4_1_29 implements UpdateApplicationModuleInterface
{
  /**
   * Run the update
   * 
   * @throws Exception
   */
  public void runUpdate(SessionController sessionController, String deployPath) throws Exception
  {
    // One InstallUtil instance serves all three calls. If a call throws, runUpdate exits and the
    // documents after it are not processed.
    InstallUtil iu = new InstallUtil();
    iu.parseDocument(sessionController, "/DummyFolder", "",
        deployPath + "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_1_29/CreateParameterAccessIdentifier.xml");

    iu.parseDocument(sessionController, "/DummyFolder", "",
        deployPath + "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_1_29/UpdatePullDownMenuFiles.xml");

    iu.parseDocument(sessionController, "/DummyFolder", "",
        deployPath + "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_1_29/UpdatePullDownMenuMyFiles.xml");

  }

}
