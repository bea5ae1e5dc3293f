/*
 * Applies the 1.0.8 client execute update: runUpdate passes a single XML file,
 * CreateClientExecuteSettings.xml from this version's autoupdate folder under pDeployPath, to
 * InstallUtil.parseDocument.
 */
package valdator.clientexecute.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationClientExecuteVersion_1_0_8 implements
		UpdateApplicationModuleInterface
{

	/** Constructor */
	public UpdateApplicationClientExecuteVersion_1_0_8()
	{
	}

	/** Run the update */
	public void runUpdate(SessionController pSessionController, String pDeployPath)
			throws Exception
	{
		InstallUtil iu = new InstallUtil();

		// The same file name appears for 1.0.0; the version folder in the path keeps them apart,
		// and exceptions propagate.
		iu
				.parseDocument(
						pSessionController,
						"/dummyFolder",
						"",
						pDeployPath
								+ "/roi.ear/autoupdate/xml/clientexecute_application_version_1_0_8/"
								+ "CreateClientExecuteSettings.xml");

	}

}
