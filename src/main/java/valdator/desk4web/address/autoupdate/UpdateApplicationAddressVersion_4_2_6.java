/*
 * Runs the 4.2.6 update step by passing CreateParameterAccessIdentifier.xml from the deployment's
 * autoupdate folder to InstallUtil.parseDocument under the caller's session.
 */
package valdator.desk4web.address.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationAddressVersion_4_2_6 implements UpdateApplicationModuleInterface {


	public void runUpdate(SessionController sessionController, String deployPath) throws Exception {

		InstallUtil iu = new InstallUtil();

		// The 4.2.8 step passes a file with the same name, but it reads it from the
		// addressmodule_application_version_4_2_8 folder.
		iu.parseDocument(sessionController, "/dummyFolder", "", deployPath + "/roi.ear/autoupdate/xml/addressmodule_application_version_4_2_6/" + "CreateParameterAccessIdentifier.xml");
	}

}
