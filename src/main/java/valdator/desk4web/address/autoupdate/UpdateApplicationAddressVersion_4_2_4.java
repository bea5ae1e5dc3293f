/*
 * Runs the 4.2.4 update step by passing CreateAddressSettings.xml from the deployment's autoupdate
 * folder to InstallUtil.parseDocument under the caller's session.
 */
package valdator.desk4web.address.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

// D4wAddressSettings

public class UpdateApplicationAddressVersion_4_2_4 implements UpdateApplicationModuleInterface {


	public void runUpdate(SessionController sessionController, String deployPath) throws Exception {

		InstallUtil iu = new InstallUtil();

		// The path is deployPath followed by a fixed folder below roi.ear. Nothing here catches
		// exceptions, so any failure reaches the caller.
		iu.parseDocument(sessionController, "/dummyFolder", "", deployPath + "/roi.ear/autoupdate/xml/addressmodule_application_version_4_2_4/" + "CreateAddressSettings.xml");
	}

}
