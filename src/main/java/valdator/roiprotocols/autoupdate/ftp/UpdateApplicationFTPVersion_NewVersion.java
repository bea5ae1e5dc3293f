/*
 * Autoupdate step for roiprotocols_ftp that processes CreateVersionObjectFtp.xml through one
 * InstallUtil call. The file is taken from the application_version_NewVersion folder rather than a
 * numbered version folder.
 */
package valdator.roiprotocols.autoupdate.ftp;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationFTPVersion_NewVersion implements UpdateApplicationModuleInterface 
{
	/**
	* Creates the version object(s) for the roiprotocols_ftp module.
	*/
	public void runUpdate(SessionController sessionController, String deployPath) throws Exception
	{
		InstallUtil iu = new InstallUtil(); 
		
		// Uses the same fixed folder and empty string as the numbered FTP steps; only the XML path
		// differs.
		iu.parseDocument(sessionController,
				 			"/dummyFolder", 
				 			"", 
				 			deployPath+"/roi.ear/autoupdate/xml/roiprotocols_ftp/application_version_NewVersion/"+"CreateVersionObjectFtp.xml");
		
	}
	
	
}
