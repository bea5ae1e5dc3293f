/*
 * Autoupdate step for roiprotocols_smb version 1_1_0 that processes
 * UpdatePullDownMenuUnclosedSmbObjects.xml through one InstallUtil call.
 */
package valdator.roiprotocols.autoupdate.smb;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationSMBVersion_1_1_0 implements UpdateApplicationModuleInterface 
{
	/**
	* Update the existing pulldown menu for unclosed SMB objects
	* @see valdator.roi.autoupdate.common.UpdateApplicationModuleInterface#runUpdate(valdator.roi.ejb.common.SessionController, java.lang.String)
	*/
	public void runUpdate(SessionController sessionController, String deployPath) throws Exception
	{
	    
		InstallUtil iu = new InstallUtil(); 
		
		// Unlike the other steps, this call passes "/PullDownDummyFolder" as the folder and
		// deployPath as the third argument. The fourth argument is the path from /roi.ear onward,
		// without deployPath in front of it.
		iu.parseDocument(sessionController,
                "/PullDownDummyFolder", 
                deployPath, 
                "/roi.ear/autoupdate/xml/roiprotocols_smb/application_version_1_1_0/"+"UpdatePullDownMenuUnclosedSmbObjects.xml");
	}
}
