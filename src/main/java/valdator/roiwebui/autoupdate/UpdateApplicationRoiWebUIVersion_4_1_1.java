/*
 * Applies one update step for the web UI module by handing the session controller and one XML
 * file, found under the deployment path, to InstallUtil.parseDocument.
 */
package valdator.roiwebui.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationRoiWebUIVersion_4_1_1 implements UpdateApplicationModuleInterface {

  public UpdateApplicationRoiWebUIVersion_4_1_1() {

  }

  // ----- interface methods -----

  public void runUpdate(final SessionController sessionController, final String deployPath) throws Exception {
    final InstallUtil iu = new InstallUtil();

    // Unlike most classes in this package, the folder here is roiwebuimodule_version_4_1_1,
    // without the word application, so with deployPath /opt/app the file read is
    // /opt/app/roi.ear/autoupdate/xml/roiwebuimodule_version_4_1_1/UpdateParameterAccessIdentifier.xml.
    iu.parseDocument(sessionController, "/dummyFolder", "", deployPath + "/roi.ear/autoupdate/xml/roiwebuimodule_version_4_1_1/" + "UpdateParameterAccessIdentifier.xml");
  }
}
