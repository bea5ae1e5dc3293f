/*
 * Autoupdate step for wiki module version 1.0.0: runUpdate has InstallUtil parse one XML file
 * under the deployed EAR, against a fixed repository path.
 */
package valdator.desk4web.wiki.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationD4wWikiVersion_1_0_0 implements
				UpdateApplicationModuleInterface {

	public void runUpdate(SessionController sessionController, String deployPath)
					throws Exception {
		InstallUtil iu = new InstallUtil();
		// The second argument is empty, and the file location is deployPath joined directly with
		// the EAR-relative folder and file name.
		iu.parseDocument(sessionController, "/valdator/roi/Administration/ParameterAccessIdentifier/WikiView", "",
						deployPath
										+ "/roi.ear/autoupdate/xml/d4wwikimodule_application_version_1_0_0/"
										+ "UpdateParameterAccessIdentifier.xml");
	}
}
