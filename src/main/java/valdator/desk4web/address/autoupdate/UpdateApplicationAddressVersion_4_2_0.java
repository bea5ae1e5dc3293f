/*
 * Runs the 4.2.0 update step by passing one XML file from the deployment's autoupdate folder to
 * InstallUtil.parseDocument under the caller's session.
 */
package valdator.desk4web.address.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

//Aktualisierung des Pulldown-Menüs der Mailing Lists

public class UpdateApplicationAddressVersion_4_2_0 implements UpdateApplicationModuleInterface {

	public void runUpdate(SessionController sessionController, String deployPath) throws Exception {

		InstallUtil iu = new InstallUtil();

		// The file lives in addressmodule_application_version_4_2_0 below roi.ear. An exception
		// from parseDocument propagates to the caller of runUpdate.
		iu.parseDocument(sessionController, "/dummyFolder", "", deployPath + "/roi.ear/autoupdate/xml/addressmodule_application_version_4_2_0/" + "UpdatePullDownMenuMailingList.xml");
	}

}
