/*
 * Updates the address module's pull-down menus by having InstallUtil parse four XML files from
 * this version's autoupdate folder. The files cover addresses, address books, mailing lists and
 * organisations, in that order, all against the pull-down dummy folder.
 */
package valdator.desk4web.address.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationAddressVersion_4_3_4 implements UpdateApplicationModuleInterface
{
	/**
	 * @see {@link UpdateApplicationModuleInterface} for any details.
	 */
	public void runUpdate(SessionController sessionController, String deployPath) throws Exception
	{
		final InstallUtil iu = new InstallUtil();

		// Each call builds the full file path from the deploy path and passes an empty string as
		// the third argument.
		iu.parseDocument(
			sessionController,
			"/PullDownDummyFolder",
			"",
			deployPath
					+ "/roi.ear/autoupdate/xml/addressmodule_application_version_4_3_4/"
					+ "UpdatePullDownMenuAddress.xml");

		// The calls run one after another, so an exception thrown by any parse stops the menu
		// files after it from being processed.
		iu.parseDocument(
			sessionController,
			"/PullDownDummyFolder",
			"",
			deployPath
					+ "/roi.ear/autoupdate/xml/addressmodule_application_version_4_3_4/"
					+ "UpdatePullDownMenuAddressBook.xml");

		iu.parseDocument(
			sessionController,
			"/PullDownDummyFolder",
			"",
			deployPath
					+ "/roi.ear/autoupdate/xml/addressmodule_application_version_4_3_4/"
					+ "UpdatePullDownMenuAddressMailingList.xml");

		iu.parseDocument(
			sessionController,
			"/PullDownDummyFolder",
			"",
			deployPath
					+ "/roi.ear/autoupdate/xml/addressmodule_application_version_4_3_4/"
					+ "UpdatePullDownMenuAddressOrganisation.xml");
	}
}
