package valdator.winclient.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

/**
 * This module runs during the autoupdate of an application.
 */
public class UpdateApplicationWinClientVersion_1_0_0 implements
		UpdateApplicationModuleInterface {

	/**
	 * Runs the update module.
	 * 
	 * @param sessionController
	 *            the session controller
	 * 
	 * @param deployPath
	 *            the path that contains the deployed update files
	 */
	public void runUpdate(SessionController sessionController,
			String deployPath) throws Exception {

		InstallUtil iu = new InstallUtil();

		// deployPath is joined with no separator check, so "/srv/deploy" gives
		// "/srv/deploy/roi.ear/autoupdate/xml/winclient_application_version_1_0_0/PortalMenuUpdate.xml",
		// and a trailing slash gives a double slash.
		iu.parseDocument(sessionController, "/dummyFolder", "", deployPath
				+ "/roi.ear/autoupdate/xml/winclient_application_version_1_0_0/"
				+ "PortalMenuUpdate.xml");

	}

}
