/*
 * Processes seven XML documents from the 4_2_3 directory through one InstallUtil instance, in the
 * order shown. Six pull-down menu documents use folder "/PullDownDummyFolder", and the last
 * document uses "/DummyFolder".
 */
package valdator.roiwebui.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationRoiWebUIVersion_4_2_3 implements UpdateApplicationModuleInterface
{
  /**
   * Run the update
   * 
   * @throws Exception
   */
  public void runUpdate(SessionController sessionController, String deployPath) throws Exception
  {
    InstallUtil iu = new InstallUtil();
    // These six calls pass an empty third argument and a fourth argument of deployPath
    // concatenated with the relative path. An exception in any call skips every later document.
    iu.parseDocument(sessionController, "/PullDownDummyFolder", "",
        deployPath + "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_2_3/UpdatePullDownMenuFiles.xml");

    iu.parseDocument(sessionController, "/PullDownDummyFolder", "",
        deployPath + "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_2_3/UpdatePullDownMenuMail.xml");

    iu.parseDocument(sessionController, "/PullDownDummyFolder", "",
        deployPath + "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_2_3/UpdatePullDownMenuMailDrafts.xml");
    
    iu.parseDocument(sessionController, "/PullDownDummyFolder", "",
        deployPath + "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_2_3/UpdatePullDownMenuMyFiles.xml");

    iu.parseDocument(sessionController, "/PullDownDummyFolder", "",
        deployPath + "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_2_3/UpdatePullDownMenuRootFolder.xml");

    iu.parseDocument(sessionController, "/PullDownDummyFolder", "",
        deployPath + "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_2_3/UpdatePullDownMenuSearch.xml");

    // This call differs in form: deployPath is the third argument and the fourth is the path
    // starting at "/roi.ear". It runs only after all six menu documents succeed.
    iu.parseDocument(sessionController, "/DummyFolder", deployPath,
        "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_2_3/CreateParameterAccessIdentifier.xml");
  }
}
