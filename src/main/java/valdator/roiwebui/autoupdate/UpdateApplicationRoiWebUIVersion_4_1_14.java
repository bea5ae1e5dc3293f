/*
 * Runs one update step in which InstallUtil.parseDocument receives the session controller,
 * /dummyFolder, an empty string and the ACL-creation XML file from the 4_1_14 folder under the
 * deployment path.
 */
package valdator.roiwebui.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationRoiWebUIVersion_4_1_14 implements UpdateApplicationModuleInterface {

  public UpdateApplicationRoiWebUIVersion_4_1_14() {

  }

  // ----- interface methods -----

  public void runUpdate(final SessionController sessionController, final String deployPath) throws Exception {
    final InstallUtil iu = new InstallUtil();

    // An exception thrown here leaves runUpdate unchanged.
    iu.parseDocument(sessionController, "/dummyFolder", "", deployPath + "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_1_14/" + "CreateProtocolACLForRoiWebUI.xml");
  }
}
