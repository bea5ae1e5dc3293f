/*
 * Runs one update step that passes the session controller, /dummyFolder, an empty string and the
 * pull-down menu role XML file from the 4_1_10 folder to InstallUtil.parseDocument.
 */
package valdator.roiwebui.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationRoiWebUIVersion_4_1_10 implements UpdateApplicationModuleInterface {

  // ----- interface methods -----

  public void runUpdate(final SessionController sessionController, final String deployPath) throws Exception {
    final InstallUtil iu = new InstallUtil();
    // No separator is added before roi.ear, so a deployPath ending in a slash yields a double
    // slash, and a null deployPath becomes the text null.
    iu.parseDocument(sessionController, "/dummyFolder", "", deployPath + "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_1_10/" + "UpdatePullDownMenuRole.xml");
  }
}
