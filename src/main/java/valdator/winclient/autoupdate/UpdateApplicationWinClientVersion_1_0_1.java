package valdator.winclient.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

/**
 * This module runs during the autoupdate of an application.
 */
public class UpdateApplicationWinClientVersion_1_0_1 implements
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

		// Exceptions from parsing are not caught here, so they leave runUpdate and fail the
		// module. A null deployPath becomes the text "null" at the start of the path.
		iu.parseDocument(sessionController, "/dummyFolder", "", deployPath
				+ "/roi.ear/autoupdate/xml/winclient_application_version_1_0_1/"
				+ "MetaDbEntriesClientUpdate.xml");

	}

}
