/*
 * Runs the 4.2.3 update step by passing RegisterMailSearchClasses.xml from the
 * addressmodule_application_version_4_2_3 folder to InstallUtil.parseDocument.
 */
package valdator.desk4web.address.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationAddressVersion_4_2_3 implements UpdateApplicationModuleInterface {


	public void runUpdate(SessionController sessionController, String deployPath) throws Exception {

		InstallUtil iu = new InstallUtil();

		// This call reads only this version's copy of the file, not the one read by the 4.2.2
		// step. Exceptions propagate to the caller.
		iu.parseDocument(sessionController, "/dummyFolder", "", deployPath + "/roi.ear/autoupdate/xml/addressmodule_application_version_4_2_3/" + "RegisterMailSearchClasses.xml");
	}

}
