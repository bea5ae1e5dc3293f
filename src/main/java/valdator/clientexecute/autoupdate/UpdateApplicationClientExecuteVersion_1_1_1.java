package valdator.clientexecute.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

/**
 * Update for 1.1.1: the portal menu WindowsTrayIconMenu, which the desktop helper's getPortalMenu
 * asks for.
 */
public class UpdateApplicationClientExecuteVersion_1_1_1 implements
		UpdateApplicationModuleInterface
{

	/** Run the update */
	public void runUpdate(SessionController pSessionController, String pDeployPath)
			throws Exception
	{
		new InstallUtil().parseDocument(pSessionController, "/dummyFolder", "", pDeployPath
				+ "/roi.ear/autoupdate/xml/clientexecute_application_version_1_1_1/WindowsTrayIconMenu.xml");
	}

}
