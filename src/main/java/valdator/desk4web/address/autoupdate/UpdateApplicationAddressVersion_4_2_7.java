/*
 * Runs the 4.2.7 update step by passing RegisterMailingListSearchClasses.xml from the deployment's
 * autoupdate folder to InstallUtil.parseDocument under the caller's session.
 */
package valdator.desk4web.address.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

// Mailing-Liste in Recherche

public class UpdateApplicationAddressVersion_4_2_7 implements UpdateApplicationModuleInterface {


	public void runUpdate(SessionController sessionController, String deployPath) throws Exception {

		InstallUtil iu = new InstallUtil();

		// The path is deployPath plus a fixed relative folder below roi.ear. Any exception from
		// parseDocument propagates out of runUpdate.
		iu.parseDocument(sessionController, "/dummyFolder", "", deployPath + "/roi.ear/autoupdate/xml/addressmodule_application_version_4_2_7/" + "RegisterMailingListSearchClasses.xml");
	}

}
