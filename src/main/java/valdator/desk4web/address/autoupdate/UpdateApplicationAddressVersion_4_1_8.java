/*
 * Runs the 4.1.8 update step by passing two pull-down menu XML files, one for the address book and
 * one for the organisation, to InstallUtil.parseDocument.
 */
package valdator.desk4web.address.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationAddressVersion_4_1_8 implements UpdateApplicationModuleInterface {

	public void runUpdate(SessionController sessionController, String deployPath) throws Exception {

		InstallUtil iu = new InstallUtil();

		// The address book menu file is parsed first. If it throws, the organisation menu file on
		// the next line is never parsed.
		iu.parseDocument(sessionController, "/dummyFolder", "", deployPath + "/roi.ear/autoupdate/xml/addressmodule_application_version_4_1_8/" + "UpdatePullDownMenuAddressBook.xml");
		iu.parseDocument(sessionController, "/dummyFolder", "", deployPath + "/roi.ear/autoupdate/xml/addressmodule_application_version_4_1_8/" + "UpdatePullDownMenuAddressOrganisation.xml");
	}

}
