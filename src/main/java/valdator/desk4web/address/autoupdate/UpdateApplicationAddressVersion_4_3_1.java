/*
 * Runs the 4.3.1 update step by passing one allowed SMB objects XML file for the mailing list from
 * the deployment's autoupdate folder to InstallUtil.parseDocument.
 */
package valdator.desk4web.address.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationAddressVersion_4_3_1 implements UpdateApplicationModuleInterface {


	public void runUpdate(SessionController sessionController, String deployPath) throws Exception {

		InstallUtil iu = new InstallUtil();

		// The path is deployPath plus a fixed folder below roi.ear. Any failure in parseDocument
		// leaves runUpdate as an exception.
		iu.parseDocument(sessionController, "/dummyFolder", "", deployPath + "/roi.ear/autoupdate/xml/addressmodule_application_version_4_3_1/" + "RegisterAddressAllowedSmbObjectsD4wAddressMailingList.xml");
	}

}
