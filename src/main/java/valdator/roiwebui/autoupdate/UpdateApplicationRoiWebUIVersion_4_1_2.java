/*
 * Applies one update step by passing the session controller, /dummyFolder, an empty string and the
 * event assistance pull-down menu XML file to InstallUtil.parseDocument.
 */
package valdator.roiwebui.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationRoiWebUIVersion_4_1_2 implements UpdateApplicationModuleInterface {

  public UpdateApplicationRoiWebUIVersion_4_1_2() {

  }

  // ----- interface methods -----

  public void runUpdate(final SessionController sessionController, final String deployPath) throws Exception {
    final InstallUtil iu = new InstallUtil();

    // The folder is roiwebuimodule_version_4_1_2, without the word application, so the file
    // resolves to deployPath plus
    // /roi.ear/autoupdate/xml/roiwebuimodule_version_4_1_2/PullDownMenuEventAssistance.xml.
    iu.parseDocument(sessionController, "/dummyFolder", "", deployPath + "/roi.ear/autoupdate/xml/roiwebuimodule_version_4_1_2/" + "PullDownMenuEventAssistance.xml");
  }
}
