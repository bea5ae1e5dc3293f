/*
 * Applies the 1.0.1 client execute update: runUpdate hands two XML files from this version's
 * autoupdate folder under pDeployPath to one InstallUtil instance, the settings file first and
 * then the web service registration file.
 */
package valdator.clientexecute.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationClientExecuteVersion_1_0_1 implements
		UpdateApplicationModuleInterface
{

	/** Constructor */
	public UpdateApplicationClientExecuteVersion_1_0_1()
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
								+ "/roi.ear/autoupdate/xml/clientexecute_application_version_1_0_1/"
								+ "CreateClientExecuteSettings.xml");

		// Runs only if the first document was parsed without throwing, because any exception
		// leaves runUpdate uncaught before this call.
		iu
				.parseDocument(
						pSessionController,
						"/dummyFolder",
						"",
						pDeployPath
								+ "/roi.ear/autoupdate/xml/clientexecute_application_version_1_0_1/"
								+ "RegisterClientExecuteWebservices.xml");

	}

}
