/*
 * Runs one update step that passes the session controller, /DummyFolder, an empty string and the
 * session info pull-down menu XML file from the 4_1_26 folder to InstallUtil.parseDocument.
 */
package valdator.roiwebui.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationRoiWebUIVersion_4_1_26 implements UpdateApplicationModuleInterface {

  // ----- interface methods -----

  public void runUpdate(final SessionController sessionController, final String deployPath) throws Exception {
    final InstallUtil iu = new InstallUtil();
    // The file path is deployPath followed by
    // /roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_1_26/PullDownMenuSessionInfo.xml.
    iu.parseDocument(sessionController, "/DummyFolder", "", deployPath + "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_1_26/" + "PullDownMenuSessionInfo.xml");
  }
}
