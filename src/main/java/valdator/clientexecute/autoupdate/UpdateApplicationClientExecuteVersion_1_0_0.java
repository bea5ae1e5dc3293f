/*
 * Applies the 1.0.0 client execute update: runUpdate passes one XML file,
 * CreateClientExecuteSettings.xml from this version's autoupdate folder under pDeployPath, to
 * InstallUtil.parseDocument with the caller's session.
 */
package valdator.clientexecute.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationClientExecuteVersion_1_0_0 implements
		UpdateApplicationModuleInterface
{

	/** Constructor */
	public UpdateApplicationClientExecuteVersion_1_0_0()
	{
	}

	/** Run the update */
	public void runUpdate(SessionController pSessionController, String pDeployPath) throws Exception
	{
		// The path is plain concatenation with no separator check, so a deploy path of /srv gives
		// /srv/roi.ear/autoupdate/...; parse exceptions reach the caller.
		InstallUtil iu = new InstallUtil();
		iu
				.parseDocument(
						pSessionController,
						"/dummyFolder",
						"",
						pDeployPath
								+ "/roi.ear/autoupdate/xml/clientexecute_application_version_1_0_0/"
								+ "CreateClientExecuteSettings.xml");

	}

}
