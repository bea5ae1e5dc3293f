/*
 * Applies the 1.0.3 client execute update: runUpdate passes two XML files from this version's
 * autoupdate folder under pDeployPath to one InstallUtil instance, the web service update first
 * and then the client integration settings.
 */
package valdator.clientexecute.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationClientExecuteVersion_1_0_3 implements
		UpdateApplicationModuleInterface
{

	/** Constructor */
	public UpdateApplicationClientExecuteVersion_1_0_3()
	{
	}

	/** Run the update */
	public void runUpdate(SessionController pSessionController, String pDeployPath) throws Exception
	{
		InstallUtil iu = new InstallUtil();

		iu
				.parseDocument(
						pSessionController,
						"/dummyFolder",
						"",
						pDeployPath
								+ "/roi.ear/autoupdate/xml/clientexecute_application_version_1_0_3/"
								+ "UpdateClientExecuteWebservices.xml");

		// Reached only when the web service document parsed without an exception, since runUpdate
		// catches nothing and stops at the first failure.
		iu
				.parseDocument(
						pSessionController,
						"/dummyFolder",
						"",
						pDeployPath
								+ "/roi.ear/autoupdate/xml/clientexecute_application_version_1_0_3/"
								+ "CreateClientIntegrationSettings.xml");

	}

}
