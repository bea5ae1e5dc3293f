/*
 * Registers filter settings by having InstallUtil parse one XML file from this version's
 * autoupdate folder against the dummy folder.
 */
package valdator.desk4web.address.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationAddressVersion_4_3_3 implements UpdateApplicationModuleInterface
{
	/**
	 * @see {@link UpdateApplicationModuleInterface} for any details.
	 */
	public void runUpdate(SessionController sessionController, String deployPath) throws Exception
	{
		final InstallUtil iu = new InstallUtil();

		// Here the deploy path goes in as its own argument, and the XML location is given relative
		// to it.
		iu.parseDocument(sessionController, "/DummyFolder", deployPath,
				"/roi.ear/autoupdate/xml/addressmodule_application_version_4_3_3/"
						+ "RegisterEAFilterSettings.xml");
	}
}
