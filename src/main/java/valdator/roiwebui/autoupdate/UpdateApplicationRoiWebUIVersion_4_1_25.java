/*
 * Runs one update step that passes the session controller, /DummyFolder, an empty string and an
 * access identifier XML file from the 4_1_25 folder to InstallUtil.parseDocument.
 */
package valdator.roiwebui.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationRoiWebUIVersion_4_1_25 implements UpdateApplicationModuleInterface {

  public UpdateApplicationRoiWebUIVersion_4_1_25() {

  }

  // ----- interface methods -----

  public void runUpdate(final SessionController sessionController, final String deployPath) throws Exception {
    final InstallUtil iu = new InstallUtil();
    // Unlike the access identifier steps for 4_1_18 to 4_1_21, the folder argument here is
    // /DummyFolder rather than a path under ParameterAccessIdentifier.
    iu.parseDocument(sessionController, "/DummyFolder", "", deployPath + "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_1_25/" + "CreateParameterAccessIdentifier5.xml");
  }
}
