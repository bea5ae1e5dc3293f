package valdator.roiwebui.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.AccessLevel;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.DirectoryGroupObjectSessionFacade;

/**
 * Update for 4.2.8: the group Everyone (every user, AccessLevel.EVERYONE) may read what the ACL "Public" guards.
 */
public class UpdateApplicationRoiWebUIVersion_4_2_8 implements UpdateApplicationModuleInterface
{
  /**
   * Run the update
   * 
   * @throws Exception
   */
  public void runUpdate(SessionController sessionController, String deployPath) throws Exception
  {
    if (sessionController.getGroupByName(AccessLevel.EVERYONE) == null)
    {
      DirectoryGroupObjectSessionFacade group = new DirectoryGroupObjectSessionFacade(sessionController);
      group.setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE, AccessLevel.EVERYONE);
      group.setAccessControlList(sessionController.getAclByName("Public"));
      group.create();
    }
    new InstallUtil().parseDocument(sessionController, "/DummyFolder", deployPath,
        "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_2_8/PublicForEveryone.xml");
  }
}
