/*
 * Processes three XML documents from the 4_2_2 directory through one InstallUtil instance in
 * order. The first uses folder "/PullDownDummyFolder"; the other two use "/DummyFolder".
 */
package valdator.roiwebui.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationRoiWebUIVersion_4_2_2 implements UpdateApplicationModuleInterface
{
  /**
   * Run the update
   * 
   * @throws Exception
   */
  public void runUpdate(SessionController sessionController, String deployPath) throws Exception
  {
    InstallUtil iu = new InstallUtil();
    // Here the third argument is empty and the fourth is the full path built from deployPath.
    iu.parseDocument(sessionController, "/PullDownDummyFolder", "",
        deployPath + "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_2_2/UpdatePullDownMenuEventAssistance.xml");

    // From this call on, deployPath goes in the third argument and the fourth holds only the path
    // starting at "/roi.ear", unlike the call above.
    iu.parseDocument(sessionController, "/DummyFolder", deployPath,
        "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_2_2/RegisterEAFilterSettings.xml");

    iu.parseDocument(sessionController, "/DummyFolder", deployPath,
        "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_2_2/CreateParameterAccessIdentifier.xml");
  }
}
