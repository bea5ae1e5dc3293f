/*
 * Autoupdate step for wiki module version 1.0.3: runUpdate has InstallUtil parse a filter-settings
 * XML file from the EAR's autoupdate folder.
 */
package valdator.desk4web.wiki.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationD4wWikiVersion_1_0_3 implements
				UpdateApplicationModuleInterface {

	public void runUpdate(SessionController sessionController, String deployPath)
					throws Exception {
		InstallUtil iu = new InstallUtil();
		// Here deployPath and the EAR-relative XML path go to parseDocument as separate arguments.
		iu.parseDocument(sessionController, "/DummyFolder", deployPath,
						"/roi.ear/autoupdate/xml/d4wwikimodule_application_version_1_0_3/"
										+ "RegisterEAFilterSettings.xml");
	}
}
