/*
 * Processes five XML documents from the 4_1_9 directory under deployPath in a fixed order: user,
 * group root, group, role root, then role. Each goes to InstallUtil.parseDocument with folder
 * "/dummyFolder" and an empty third argument.
 */
package valdator.roiwebui.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationRoiWebUIVersion_4_1_9 implements UpdateApplicationModuleInterface
{
  /**
   * Run the update
   * 
   * @throws Exception
   */
  public void runUpdate(SessionController sessionController, String deployPath) throws Exception
  {
    // If this or any later call throws, runUpdate stops there and the remaining documents are not
    // processed.
    InstallUtil iu = new InstallUtil();
    iu.parseDocument(sessionController, "/dummyFolder", "",
        deployPath + "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_1_9/UpdatePullDownMenuUser.xml");

    // A fresh InstallUtil is created before each document, so no state held by one instance
    // carries into the next call.
    iu = new InstallUtil();
    iu.parseDocument(sessionController, "/dummyFolder", "",
        deployPath + "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_1_9/UpdatePullDownMenuGroupRoot.xml");

    iu = new InstallUtil();
    iu.parseDocument(sessionController, "/dummyFolder", "",
        deployPath + "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_1_9/UpdatePullDownMenuGroup.xml");

    iu = new InstallUtil();
    iu.parseDocument(sessionController, "/dummyFolder", "",
        deployPath + "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_1_9/UpdatePullDownMenuRoleRoot.xml");

    // The role document comes after the role-root document, the same order used for the group
    // pair.
    iu = new InstallUtil();
    iu.parseDocument(sessionController, "/dummyFolder", "",
        deployPath + "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_1_9/UpdatePullDownMenuRole.xml");

  }
}
