/*
 * Runs the 4.2.2 update step by passing RegisterMailSearchClasses.xml from the deployment's
 * autoupdate folder to InstallUtil.parseDocument under the caller's session.
 */
package valdator.desk4web.address.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

// Registrierung von Postfachsendungen in die Suche

public class UpdateApplicationAddressVersion_4_2_2 implements UpdateApplicationModuleInterface {


	public void runUpdate(SessionController sessionController, String deployPath) throws Exception {

		InstallUtil iu = new InstallUtil();

		// The 4.2.3 step passes a file with the same name, but each step reads the copy from its
		// own versioned folder.
		iu.parseDocument(sessionController, "/dummyFolder", "", deployPath + "/roi.ear/autoupdate/xml/addressmodule_application_version_4_2_2/" + "RegisterMailSearchClasses.xml");
	}

}
