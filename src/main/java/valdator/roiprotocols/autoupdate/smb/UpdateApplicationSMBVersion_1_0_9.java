/*
 * Autoupdate step for roiprotocols_smb version 1_0_9 that processes RemoveLockingSettings.xml
 * through one InstallUtil call.
 */
package valdator.roiprotocols.autoupdate.smb;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationSMBVersion_1_0_9 implements UpdateApplicationModuleInterface 
{
	/**
	* Remove the existing locking settings
	* @see valdator.roi.autoupdate.common.UpdateApplicationModuleInterface#runUpdate(valdator.roi.ejb.common.SessionController, java.lang.String)
	*/
	public void runUpdate(SessionController sessionController, String deployPath) throws Exception
	{
		InstallUtil iu = new InstallUtil(); 
		
		// The document comes from the application_version_1_0_9 folder. Any exception from
		// parseDocument propagates to the caller of runUpdate.
		iu.parseDocument(sessionController,
                "/dummyFolder", 
                "", 
                deployPath+"/roi.ear/autoupdate/xml/roiprotocols_smb/application_version_1_0_9/"+"RemoveLockingSettings.xml");
	}		
}
