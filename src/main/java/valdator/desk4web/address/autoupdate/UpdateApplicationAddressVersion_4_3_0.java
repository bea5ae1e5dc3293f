/*
 * Runs the 4.3.0 update step by passing RegisterAddressIsFile.xml from the deployment's autoupdate
 * folder to InstallUtil.parseDocument under the caller's session.
 */
package valdator.desk4web.address.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationAddressVersion_4_3_0 implements UpdateApplicationModuleInterface {


	public void runUpdate(SessionController sessionController, String deployPath) throws Exception {

		InstallUtil iu = new InstallUtil();

		// The file is read from addressmodule_application_version_4_3_0. Exceptions propagate,
		// because runUpdate declares throws Exception.
		iu.parseDocument(sessionController, "/dummyFolder", "", deployPath + "/roi.ear/autoupdate/xml/addressmodule_application_version_4_3_0/" + "RegisterAddressIsFile.xml");
	}

}
