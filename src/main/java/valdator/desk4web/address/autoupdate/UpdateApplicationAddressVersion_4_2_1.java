/*
 * Runs the 4.2.1 update step by passing one XML file from the versioned deployment folder to
 * InstallUtil.parseDocument under the caller's session.
 */
package valdator.desk4web.address.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

// Erzeugung des Parameters AccessIdentifier2

public class UpdateApplicationAddressVersion_4_2_1 implements UpdateApplicationModuleInterface {


	public void runUpdate(SessionController sessionController, String deployPath) throws Exception {

		InstallUtil iu = new InstallUtil();

		// The path is deployPath plus a fixed relative folder. Any failure in parseDocument leaves
		// runUpdate as an exception, because nothing here catches it.
		iu.parseDocument(sessionController, "/dummyFolder", "", deployPath + "/roi.ear/autoupdate/xml/addressmodule_application_version_4_2_1/" + "CreateParameterAccessIdentifier2.xml");
	}

}
