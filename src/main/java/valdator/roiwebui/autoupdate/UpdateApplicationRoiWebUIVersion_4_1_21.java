/*
 * Runs two parseDocument calls in order: one with the CheckAclStructure target path under
 * ParameterAccessIdentifier, then one pull-down menu XML file with the folder argument
 * /DummyFolder, both from the 4_1_21 folder.
 */
package valdator.roiwebui.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationRoiWebUIVersion_4_1_21 implements UpdateApplicationModuleInterface {

  // ----- interface methods -----

  public void runUpdate(final SessionController sessionController, final String deployPath) throws Exception {
    final InstallUtil iu = new InstallUtil();
    // If this call throws, the pull-down menu file below is not read.
    iu.parseDocument(sessionController, "/valdator/roi/Administration/ParameterAccessIdentifier/CheckAclStructure", "", deployPath
        + "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_1_21/" + "CreateParameterAccessIdentifier4.xml");
    // The folder argument is spelled with a capital D here and in later classes, and it reaches
    // parseDocument exactly as written.
    iu.parseDocument(sessionController, "/DummyFolder", "", deployPath + "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_1_21/"
        + "UpdatePullDownMenuFilesCheckAclStructure.xml");

  }
}
