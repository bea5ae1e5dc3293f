/*
 * Applies the newversion autoupdate step by passing eight XML documents, all from one folder under
 * the deployed roi.ear, to InstallUtil.parseDocument in a fixed order, with the same session
 * controller and the same two constant arguments each time. Any exception ends runUpdate, so the
 * documents after the failing one are not parsed.
 */
package valdator.winclient.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

/**
 * This module runs during the autoupdate of an application.
 */
public class UpdateApplicationWinClientVersion_NewVersion implements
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

		// A single InstallUtil instance serves all eight calls below.
		InstallUtil iu = new InstallUtil();

		// Each path is deployPath plus a fixed suffix; for example, deployPath "/opt/app" gives
		// "/opt/app/roi.ear/autoupdate/xml/winclient_application_version_newversion/CreateVersionObject.xml".
		iu.parseDocument(sessionController, "/dummyFolder", "", deployPath
				+ "/roi.ear/autoupdate/xml/winclient_application_version_newversion/"
				+ "CreateVersionObject.xml");

		// The PortalMenu documents follow CreateVersionObject.xml, in the order written.
		iu.parseDocument(sessionController, "/dummyFolder", "", deployPath
				+ "/roi.ear/autoupdate/xml/winclient_application_version_newversion/"
				+ "PortalMenu.xml");

		iu.parseDocument(sessionController, "/dummyFolder", "", deployPath
				+ "/roi.ear/autoupdate/xml/winclient_application_version_newversion/"
				+ "PortalMenuBase.xml");

		iu.parseDocument(sessionController, "/dummyFolder", "", deployPath
				+ "/roi.ear/autoupdate/xml/winclient_application_version_newversion/"
				+ "PortalMenuAdministration.xml");

		iu.parseDocument(sessionController, "/dummyFolder", "", deployPath
				+ "/roi.ear/autoupdate/xml/winclient_application_version_newversion/"
				+ "PortalMenuControlPanel.xml");

		iu.parseDocument(sessionController, "/dummyFolder", "", deployPath
				+ "/roi.ear/autoupdate/xml/winclient_application_version_newversion/"
				+ "PortalMenuPrivate.xml");

		iu.parseDocument(sessionController, "/dummyFolder", "", deployPath
				+ "/roi.ear/autoupdate/xml/winclient_application_version_newversion/"
				+ "PortalMenuPublic.xml");

		// When this last call throws, this method does not undo the seven documents already
		// parsed.
		iu.parseDocument(sessionController, "/dummyFolder", "", deployPath
				+ "/roi.ear/autoupdate/xml/winclient_application_version_newversion/"
				+ "PortalMenuSep.xml");

	}

}
