/*
 * Applies the 1.0.4 client execute update: runUpdate passes two XML files from this version's
 * autoupdate folder under pDeployPath to one InstallUtil instance, the client integration settings
 * first and then the basis objects file.
 */
package valdator.clientexecute.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationClientExecuteVersion_1_0_4 implements
		UpdateApplicationModuleInterface
{

	/** Constructor */
	public UpdateApplicationClientExecuteVersion_1_0_4()
	{
	}

	/** Run the update */
	public void runUpdate(SessionController pSessionController, String pDeployPath)
			throws Exception
	{
		InstallUtil iu = new InstallUtil();

		iu
				.parseDocument(
						pSessionController,
						"/dummyFolder",
						"",
						pDeployPath
								+ "/roi.ear/autoupdate/xml/clientexecute_application_version_1_0_4/"
								+ "UpdateClientIntegrationSettings.xml");

		// Runs only after the integration settings document returned normally, because an
		// exception from the first call ends runUpdate before this line.
		iu
				.parseDocument(
						pSessionController,
						"/dummyFolder",
						"",
						pDeployPath
								+ "/roi.ear/autoupdate/xml/clientexecute_application_version_1_0_4/"
								+ "UpdateBasisObjectsClientexecute.xml");

	}

}
