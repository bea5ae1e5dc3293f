/*
 * Runs four update steps in a fixed order, each passing the session controller, a target path, an
 * empty string and one XML file from the 4_1_11 folder under the deployment path to
 * InstallUtil.parseDocument. The first three target paths point under /valdator/roi at the session
 * info access identifier, its portal menu entry and its file structure, and the last uses
 * /dummyFolder. An exception from any call leaves runUpdate at once, so the steps after it do not
 * run.
 */
package valdator.roiwebui.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationRoiWebUIVersion_4_1_11 implements UpdateApplicationModuleInterface {

  public UpdateApplicationRoiWebUIVersion_4_1_11() {

  }

  // ----- interface methods -----

  public void runUpdate(final SessionController sessionController, final String deployPath) throws Exception {
    // One instance serves every parseDocument call below.
    final InstallUtil iu = new InstallUtil();

    // UpdateParameterAccessIdentifier for SessionInfoAdministration
    iu.parseDocument(sessionController, "/valdator/roi/Administration/ParameterAccessIdentifier/SessionInfoAdministration", "", deployPath
        + "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_1_11/" + "CreateParameterAccessIdentifier.xml");

    // UpdatePortalMenuFile for SessionInfo
    iu.parseDocument(sessionController, "/valdator/roi/webui/Portal/PortalMenu/DefaultMandator/PortalMenu 0100 Administration/0800 SessionInfo", "", deployPath
        + "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_1_11/" + "UpdatePortalMenuAdministration.xml");

    // UpdateRoiWebuiFileStructure for SessionInfo
    iu.parseDocument(sessionController, "/valdator/roi/Administration/SessionInfo", "", deployPath
        + "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_1_11/" + "UpdateRoiWebuiFileStructure.xml");

    // UpdatePullDownMenuFile for SessionInfo
    iu.parseDocument(sessionController, "/dummyFolder", "", deployPath + "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_1_11/"
        + "CreatePullDownMenuSessionInfo.xml");
  }
}
