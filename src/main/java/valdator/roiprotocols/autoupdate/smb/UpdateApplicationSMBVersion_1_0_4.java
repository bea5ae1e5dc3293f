/*
 * Autoupdate step for roiprotocols_smb version 1_0_4 that processes a file named
 * CreateLockingSettings.xml through one InstallUtil call.
 */
package valdator.roiprotocols.autoupdate.smb;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationSMBVersion_1_0_4 implements UpdateApplicationModuleInterface 
{
	/**
	* Creates the locking settings.
	* @see valdator.roi.autoupdate.common.UpdateApplicationModuleInterface#runUpdate(valdator.roi.ejb.common.SessionController, java.lang.String)
	*/
	public void runUpdate(SessionController sessionController, String deployPath) throws Exception
	{
		InstallUtil iu = new InstallUtil(); 
		
		// The file name matches versions 1_0_3 and 1_0_5, but it is read from the
		// application_version_1_0_4 folder. Only that folder's copy is processed here.
		iu.parseDocument(sessionController,
                "/dummyFolder", 
                "", 
                deployPath+"/roi.ear/autoupdate/xml/roiprotocols_smb/application_version_1_0_4/"+"CreateLockingSettings.xml");
	}		
}
