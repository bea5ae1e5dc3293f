/*
 * Applies the 1.1.0 client execute update: runUpdate passes two XML files from this version's
 * autoupdate folder under pDeployPath to one InstallUtil instance, the web service registration
 * first and then the default execution values.
 */
package valdator.clientexecute.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationClientExecuteVersion_1_1_0 implements
		UpdateApplicationModuleInterface
{

	/** Constructor */
	public UpdateApplicationClientExecuteVersion_1_1_0()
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
								+ "/roi.ear/autoupdate/xml/clientexecute_application_version_1_1_0/"
								+ "RegisterClientExecuteWebservices.xml");

		// Reached only when the registration document parsed without an exception, because
		// runUpdate catches nothing and stops at the first failure.
		iu
				.parseDocument(
						pSessionController,
						"/dummyFolder",
						"",
						pDeployPath
								+ "/roi.ear/autoupdate/xml/clientexecute_application_version_1_1_0/"
								+ "CreateDefaultExecutionValues.xml");

	}

}
