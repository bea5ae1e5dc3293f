/*
 * Runs the 4.1.4 update step by passing the mailing list pull-down menu XML file to
 * InstallUtil.parseDocument under the caller's session.
 */
package valdator.desk4web.address.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationAddressVersion_4_1_4 implements UpdateApplicationModuleInterface {

	public void runUpdate(SessionController sessionController, String deployPath) throws Exception {

		InstallUtil iu = new InstallUtil();

		// This folder uses the addressmodule_application_version prefix, unlike the
		// addressmodule_version folders read by the 4.1.1 to 4.1.3 steps.
		iu.parseDocument(sessionController, "/dummyFolder", "", deployPath + "/roi.ear/autoupdate/xml/addressmodule_application_version_4_1_4/" + "PullDownMenuAddressMailingList.xml");
	}

}
