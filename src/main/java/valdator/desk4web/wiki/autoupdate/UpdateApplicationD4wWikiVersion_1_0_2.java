/*
 * Autoupdate step for wiki module version 1.0.2: runUpdate has InstallUtil parse a settings XML
 * file shipped in the deployed EAR.
 */
package valdator.desk4web.wiki.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationD4wWikiVersion_1_0_2 implements
				UpdateApplicationModuleInterface {

	public void runUpdate(SessionController sessionController, String deployPath)
					throws Exception {
		InstallUtil iu = new InstallUtil();
		// The location of the XML file is built by appending the EAR-relative path to deployPath.
		iu.parseDocument(sessionController, "/DummyFolder", "",
						deployPath
										+ "/roi.ear/autoupdate/xml/d4wwikimodule_application_version_1_0_2/"
										+ "Wiki4WebSettings.xml");
	}
}
