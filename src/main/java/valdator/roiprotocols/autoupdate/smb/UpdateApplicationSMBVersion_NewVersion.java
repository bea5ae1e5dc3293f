/*
 * Applies the SMB update for the new version by processing two template documents from the deploy
 * folder, one after the other. Each full path is built by joining deployPath with the relative
 * location, and an empty string is passed as the separate path argument.
 */
package valdator.roiprotocols.autoupdate.smb;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationSMBVersion_NewVersion implements UpdateApplicationModuleInterface
{

  public void runUpdate(SessionController sessionController, String deployPath) throws Exception
  {
     InstallUtil installUtil = new InstallUtil();

     installUtil.parseDocument
     (
       sessionController,
       "/dummyFolder",
       "",
       new StringBuffer()
         .append(deployPath)
         .append("/roi.ear/autoupdate/xml/roiprotocols_smb/application_version_NewVersion/")
         .append("CreateVersionObjectSmb.xml")
         .toString()
     );

     // Runs only if the first document was processed without throwing. An exception from either
     // call ends the update.
     installUtil.parseDocument
     (
       sessionController,
       "/dummyFolder",
       "",
       new StringBuffer()
         .append(deployPath)
         .append("/roi.ear/autoupdate/xml/roiprotocols_smb/application_version_NewVersion/")
         .append("RegisterAllowedSmbObjetcs.xml")
         .toString()
     );
  }
}
