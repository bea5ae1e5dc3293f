/*
 * Parses one XML file for the MyFilesArea target path, then calls InstallUtil.makePAIPublic with
 * the session controller for MyFilesArea and FilesArea.
 */
package valdator.roiwebui.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationRoiWebUIVersion_4_1_19 implements UpdateApplicationModuleInterface {

  // ----- interface methods -----

  public void runUpdate(final SessionController sessionController, final String deployPath) throws Exception {
    final InstallUtil iu = new InstallUtil();
    // This runs first, so both makePAIPublic calls below come after it, and if it throws, neither
    // of them runs.
    iu.parseDocument(sessionController, "/valdator/roi/Administration/ParameterAccessIdentifier/MyFilesArea", "", deployPath
        + "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_1_19/" + "CreateParameterAccessIdentifier2.xml");
    iu.makePAIPublic(sessionController, "MyFilesArea");
    // The same InstallUtil instance serves all three calls.
    iu.makePAIPublic(sessionController, "FilesArea");
  }
}
