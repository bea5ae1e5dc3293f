/*
 * Runs one update step that passes the session controller, a target path under
 * ParameterAccessIdentifier named TimePhasedAction, an empty string and one XML file from the
 * 4_1_18 folder to InstallUtil.parseDocument.
 */
package valdator.roiwebui.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationRoiWebUIVersion_4_1_18 implements UpdateApplicationModuleInterface {

  // ----- interface methods -----

  public void runUpdate(final SessionController sessionController, final String deployPath) throws Exception {
    final InstallUtil iu = new InstallUtil();
    // With deployPath /opt/app the file read is
    // /opt/app/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_1_18/CreateParameterAccessIdentifierTimePhasedAction.xml.
    iu.parseDocument(sessionController, "/valdator/roi/Administration/ParameterAccessIdentifier/TimePhasedAction", "", deployPath
        + "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_1_18/" + "CreateParameterAccessIdentifierTimePhasedAction.xml");

  }
}
