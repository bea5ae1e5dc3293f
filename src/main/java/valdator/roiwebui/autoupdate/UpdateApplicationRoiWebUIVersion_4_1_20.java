/*
 * Runs one update step that passes the session controller, the SystemFlagsMask target path under
 * ParameterAccessIdentifier, an empty string and one XML file from the 4_1_20 folder to
 * InstallUtil.parseDocument.
 */
package valdator.roiwebui.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationRoiWebUIVersion_4_1_20 implements UpdateApplicationModuleInterface {

  // ----- interface methods -----

  public void runUpdate(final SessionController sessionController, final String deployPath) throws Exception {
    final InstallUtil iu = new InstallUtil();
    // No separator is inserted before roi.ear, so a deployPath ending in a slash produces a double
    // slash in the file path.
    iu.parseDocument(sessionController, "/valdator/roi/Administration/ParameterAccessIdentifier/SystemFlagsMask", "", deployPath
        + "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_1_20/" + "CreateParameterAccessIdentifier3.xml");
  }
}
