/*
 * Runs the 4.2.5 update step by passing two XML files from one versioned deployment folder to
 * InstallUtil.parseDocument, one after another.
 */
package valdator.desk4web.address.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

// Löschen der PropertyBundles
// Erzeugung von Zusatzeinstellungen und Auswahllisten

public class UpdateApplicationAddressVersion_4_2_5 implements UpdateApplicationModuleInterface {


	public void runUpdate(SessionController sessionController, String deployPath) throws Exception {

		InstallUtil iu = new InstallUtil();

		// DeletePropertyBundles.xml is parsed before CreateAddressSettingsAndOptionLists.xml. If
		// the first call throws, the second file is never parsed and the exception reaches the
		// caller.
		iu.parseDocument(sessionController, "/dummyFolder", "", deployPath + "/roi.ear/autoupdate/xml/addressmodule_application_version_4_2_5/" + "DeletePropertyBundles.xml");
		iu.parseDocument(sessionController, "/dummyFolder", "", deployPath + "/roi.ear/autoupdate/xml/addressmodule_application_version_4_2_5/" + "CreateAddressSettingsAndOptionLists.xml");
	}

}
