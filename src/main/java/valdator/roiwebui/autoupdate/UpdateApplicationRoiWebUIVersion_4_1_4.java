/*
 * Processes three XML documents from the 4_1_4 directory under deployPath through
 * InstallUtil.parseDocument, one after another, each with folder "/dummyFolder" and an empty third
 * argument.
 */
package valdator.roiwebui.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationRoiWebUIVersion_4_1_4 implements UpdateApplicationModuleInterface
{
  /**
   * Run the update
   * 
   * @throws Exception
   */
  public void runUpdate(SessionController sessionController, String deployPath) throws Exception
  {
    // A single InstallUtil instance is reused for every call. A document is reached only if every
    // earlier call returned without throwing.
    InstallUtil iu = new InstallUtil();
    iu.parseDocument(sessionController, "/dummyFolder", "",
        deployPath + "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_1_4/UpdateParameterAccessIdentifierMetaDb.xml");

    iu.parseDocument(sessionController, "/dummyFolder", "",
        deployPath + "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_1_4/PullDownMenuMetaDbPropety.xml");

    // Last of the three, so it runs only after both earlier documents succeeded.
    iu.parseDocument(sessionController, "/dummyFolder", "",
        deployPath + "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_1_4/UpdatePortalMenuMetaDb.xml");

  }
}
