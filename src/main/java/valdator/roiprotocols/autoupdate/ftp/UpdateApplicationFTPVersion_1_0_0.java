/*
 * Autoupdate step for the roiprotocols_ftp module at version 1_0_0. runUpdate makes a single
 * InstallUtil.parseDocument call on CreateProtocolACLForFTP.xml, taken from that version's folder
 * under the deployed roi.ear.
 */
package valdator.roiprotocols.autoupdate.ftp;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationFTPVersion_1_0_0 implements UpdateApplicationModuleInterface
{	
	/**
	* Creates the protocol ACL for FTP.
	* @see valdator.roi.autoupdate.common.UpdateApplicationModuleInterface#runUpdate(valdator.roi.ejb.common.SessionController, java.lang.String)
	*/
	public void runUpdate(SessionController sessionController, String deployPath) throws Exception
	{
		InstallUtil iu = new InstallUtil(); 
		
		// The folder "/dummyFolder" and the empty string are the same fixed values the other FTP
		// steps pass. Only the XML path built from deployPath changes from step to step.
		iu.parseDocument(sessionController,
				 			"/dummyFolder", 
				 			"", 
				 			deployPath+"/roi.ear/autoupdate/xml/roiprotocols_ftp/application_version_1_0_0/"+"CreateProtocolACLForFTP.xml");
	}

		
}
