/*
 * Autoupdate step for the roiprotocols_smb module at version 1_0_0. runUpdate makes a single
 * InstallUtil.parseDocument call on CreateProtocolACLForSmb.xml, taken from that version's folder
 * under the deployed roi.ear.
 */
package valdator.roiprotocols.autoupdate.smb;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationSMBVersion_1_0_0 implements UpdateApplicationModuleInterface
{	
	/**
	* Creates the protocol ACL for SMB.
	* @see valdator.roi.autoupdate.common.UpdateApplicationModuleInterface#runUpdate(valdator.roi.ejb.common.SessionController, java.lang.String)
	*/
	public void runUpdate(SessionController sessionController, String deployPath) throws Exception
	{
		InstallUtil iu = new InstallUtil(); 
		
		// The folder "/dummyFolder" and the empty string are the same fixed values most SMB steps
		// pass. Only the XML path built from deployPath changes from step to step.
		iu.parseDocument(sessionController,
				 			"/dummyFolder", 
				 			"", 
				 			deployPath+"/roi.ear/autoupdate/xml/roiprotocols_smb/application_version_1_0_0/"+"CreateProtocolACLForSmb.xml");
		
	}
		
}
