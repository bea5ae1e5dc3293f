/*
 * Autoupdate step for roiprotocols_imap version 1_0_1 that processes CreateImapSettings.xml
 * through one InstallUtil call.
 */
package valdator.roiprotocols.autoupdate.imap;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationIMAPVersion_1_0_1 implements UpdateApplicationModuleInterface
{
	/**
	* Creates the IMAP settings for the roiprotocols_imap module.
	*/
	public void runUpdate(SessionController sessionController, String deployPath) throws Exception
	{
		InstallUtil iu = new InstallUtil(); 
		
		// The path is built as deployPath followed by /roi.ear/autoupdate/xml and the module and
		// version folders.
		iu.parseDocument(sessionController,
			 			"/dummyFolder", 
			 			"", 
			 			deployPath+"/roi.ear/autoupdate/xml/roiprotocols_imap/application_version_1_0_1/"+"CreateImapSettings.xml");
	}
}
