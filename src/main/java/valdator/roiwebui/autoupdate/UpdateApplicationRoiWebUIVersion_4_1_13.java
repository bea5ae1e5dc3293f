/*
 * Runs four parseDocument calls on one InstallUtil, each with the session controller,
 * /dummyFolder, an empty string and one pull-down menu XML file from the 4_1_13 folder under the
 * deployment path. The calls run in order, and an exception from one stops those after it.
 */
package valdator.roiwebui.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationRoiWebUIVersion_4_1_13 implements UpdateApplicationModuleInterface {

  public UpdateApplicationRoiWebUIVersion_4_1_13() {

  }

  // ----- interface methods -----

  public void runUpdate(final SessionController sessionController, final String deployPath) throws Exception {
    final InstallUtil iu = new InstallUtil();

    // The order is User, Group, GroupRoot, RoleRoot, so if GroupRoot fails, User and Group have
    // already been applied and RoleRoot is never read.
    iu.parseDocument(sessionController, "/dummyFolder", "", deployPath + "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_1_13/" + "UpdatePullDownMenuUser.xml");
    iu.parseDocument(sessionController, "/dummyFolder", "", deployPath + "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_1_13/" + "UpdatePullDownMenuGroup.xml");
    iu.parseDocument(sessionController, "/dummyFolder", "", deployPath + "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_1_13/" + "UpdatePullDownMenuGroupRoot.xml");
    iu.parseDocument(sessionController, "/dummyFolder", "", deployPath + "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_1_13/" + "UpdatePullDownMenuRoleRoot.xml");
  }
}
