/*
 * Runs the 4.1.5 update step by passing the RegisterAddressAllowedSmbObjects XML file from the
 * deployment's autoupdate folder to InstallUtil.parseDocument.
 */
package valdator.desk4web.address.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationAddressVersion_4_1_5 implements UpdateApplicationModuleInterface {

	public void runUpdate(SessionController sessionController, String deployPath) throws Exception {

		InstallUtil iu = new InstallUtil();

		// The path is deployPath followed by a fixed relative folder below roi.ear. Any exception
		// from parseDocument propagates, because runUpdate declares throws Exception.
		iu.parseDocument(sessionController, "/dummyFolder", "", deployPath + "/roi.ear/autoupdate/xml/addressmodule_application_version_4_1_5/" + "RegisterAddressAllowedSmbObjects.xml");
	}

}
