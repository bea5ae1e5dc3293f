/*
 * Applies the 1.0.6 client execute update in two steps: runUpdate parses
 * CreateParameterAccessIdentifier.xml from this version's autoupdate folder under pDeployPath,
 * then asks the same InstallUtil to run makePAIPublic for ClientExecute.
 */
package valdator.clientexecute.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationClientExecuteVersion_1_0_6 implements
		UpdateApplicationModuleInterface
{

	/** Constructor */
	public UpdateApplicationClientExecuteVersion_1_0_6()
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
								+ "/roi.ear/autoupdate/xml/clientexecute_application_version_1_0_6/"
								+ "CreateParameterAccessIdentifier.xml");

		// Called only once parseDocument has returned normally, with the fixed module name
		// ClientExecute and the caller's session.
		iu.makePAIPublic(pSessionController, "ClientExecute");

	}

}
