/*
 * Autoupdate step for roiprotocols_smb version 1_0_7 that processes UpdateLockSettings.xml through
 * one InstallUtil call.
 */
package valdator.roiprotocols.autoupdate.smb;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationSMBVersion_1_0_7 implements UpdateApplicationModuleInterface 
{
	/**
	* Update the existing locking settings
	* @see valdator.roi.autoupdate.common.UpdateApplicationModuleInterface#runUpdate(valdator.roi.ejb.common.SessionController, java.lang.String)
	*/
	public void runUpdate(SessionController sessionController, String deployPath) throws Exception
	{
		InstallUtil iu = new InstallUtil(); 
		
		// Version 1_0_8 uses the same file name. This call reads only the copy in the
		// application_version_1_0_7 folder.
		iu.parseDocument(sessionController,
                "/dummyFolder", 
                "", 
                deployPath+"/roi.ear/autoupdate/xml/roiprotocols_smb/application_version_1_0_7/"+"UpdateLockSettings.xml");
	}		
}
