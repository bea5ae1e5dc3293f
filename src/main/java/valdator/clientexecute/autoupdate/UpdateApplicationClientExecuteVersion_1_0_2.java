/*
 * Applies the 1.0.2 client execute update by passing one XML file, UpdateDemoSettings.xml from
 * this version's autoupdate folder under pDeployPath, to InstallUtil.parseDocument with the
 * caller's session.
 */
package valdator.clientexecute.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationClientExecuteVersion_1_0_2 implements
		UpdateApplicationModuleInterface
{

	/** Constructor */
	public UpdateApplicationClientExecuteVersion_1_0_2()
	{
	}

	/** Run the update */
	public void runUpdate(SessionController pSessionController, String pDeployPath) throws Exception
	{
		InstallUtil iu = new InstallUtil();
		// Exceptions from parsing are not caught here and reach whatever called runUpdate.
		iu
				.parseDocument(
						pSessionController,
						"/dummyFolder",
						"",
						pDeployPath
								+ "/roi.ear/autoupdate/xml/clientexecute_application_version_1_0_2/"
								+ "UpdateDemoSettings.xml");

	}

}
