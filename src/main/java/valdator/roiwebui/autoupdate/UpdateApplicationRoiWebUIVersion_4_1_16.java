/*
 * Runs four update steps in a fixed order, each passing the session controller, a target path, an
 * empty string and one XML file from the 4_1_16 folder under the deployment path to
 * InstallUtil.parseDocument. The first three target paths point under /valdator/roi at the trash
 * can access identifier, its portal menu entry and its file structure, and the last uses
 * /dummyFolder. An exception from any call leaves runUpdate at once, so later steps are not
 * attempted.
 */
package valdator.roiwebui.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationRoiWebUIVersion_4_1_16 implements UpdateApplicationModuleInterface {

  public UpdateApplicationRoiWebUIVersion_4_1_16() {

  }

  // ----- interface methods -----

  public void runUpdate(final SessionController sessionController, final String deployPath) throws Exception {
    // One instance serves every parseDocument call below, and the steps share no other state.
    final InstallUtil iu = new InstallUtil();

    // UpdateParameterAccessIdentifier for TrashCanAdministration
    iu.parseDocument(sessionController, "/valdator/roi/Administration/ParameterAccessIdentifier/TrashCanAdministration", "", deployPath
        + "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_1_16/" + "CreateParameterAccessIdentifier.xml");

    // UpdatePortalMenuFile for TrashCan
    iu.parseDocument(sessionController, "/valdator/roi/webui/Portal/PortalMenu/DefaultMandator/PortalMenu 0100 Administration/0900 TrashCan", "", deployPath
        + "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_1_16/" + "UpdatePortalMenuAdministration.xml");

    // UpdateRoiWebuiFileStructure for TrashCan
    iu.parseDocument(sessionController, "/valdator/roi/Administration/TrashCan", "", deployPath + "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_1_16/"
        + "UpdateRoiWebuiFileStructure.xml");

    // UpdatePullDownMenuFile for TrashCan
    iu.parseDocument(sessionController, "/dummyFolder", "", deployPath + "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_1_16/"
        + "CreatePullDownMenuTrashCan.xml");
  }
}
