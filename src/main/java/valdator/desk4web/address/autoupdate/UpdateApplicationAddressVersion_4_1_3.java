/*
 * Runs the 4.1.3 update step by passing one pull-down menu XML file from the deployment's
 * autoupdate folder to InstallUtil.parseDocument.
 */
package valdator.desk4web.address.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationAddressVersion_4_1_3 implements UpdateApplicationModuleInterface {

	public void runUpdate(SessionController sessionController, String deployPath) throws Exception {

		InstallUtil iu = new InstallUtil();

		// The file name matches the one used in the 4.1.1 step, but the folder is
		// addressmodule_version_4_1_3, so each step reads its own copy.
		iu.parseDocument(sessionController, "/dummyFolder", "", deployPath + "/roi.ear/autoupdate/xml/addressmodule_version_4_1_3/" + "UpdatePullDownMenuAddress.xml");
	}

}
