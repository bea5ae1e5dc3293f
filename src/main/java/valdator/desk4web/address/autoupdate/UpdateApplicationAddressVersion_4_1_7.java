/*
 * Runs the 4.1.7 update step by passing the mailing list pull-down menu XML file from the
 * deployment's autoupdate folder to InstallUtil.parseDocument.
 */
package valdator.desk4web.address.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationAddressVersion_4_1_7 implements UpdateApplicationModuleInterface {

	public void runUpdate(SessionController sessionController, String deployPath) throws Exception {

		InstallUtil iu = new InstallUtil();

		// This is the same file name used by the 4.1.4 step, but it is read from the
		// addressmodule_application_version_4_1_7 folder.
		iu.parseDocument(sessionController, "/dummyFolder", "", deployPath + "/roi.ear/autoupdate/xml/addressmodule_application_version_4_1_7/" + "PullDownMenuAddressMailingList.xml");
	}

}
