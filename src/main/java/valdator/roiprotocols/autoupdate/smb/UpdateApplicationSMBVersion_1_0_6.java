/*
 * Autoupdate step for roiprotocols_smb version 1_0_6 that processes four XML documents from the
 * application_version_1_0_6 folder. They are the file structure, parameter access identifier,
 * administration portal menu and unclosed SMB objects pulldown menu files. All four go through the
 * same InstallUtil instance with the same fixed folder and empty string.
 */
package valdator.roiprotocols.autoupdate.smb;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationSMBVersion_1_0_6 implements UpdateApplicationModuleInterface 
{
	/**
	* Creates the file structure, the parameter access identifier, the administration portal menu
	* and the pulldown menu for unclosed SMB objects.
	* @see valdator.roi.autoupdate.common.UpdateApplicationModuleInterface#runUpdate(valdator.roi.ejb.common.SessionController, java.lang.String)
	*/
	public void runUpdate(SessionController sessionController, String deployPath) throws Exception
	{
		InstallUtil iu = new InstallUtil(); 
		
        // The documents are processed strictly in the order written. If one call throws, the
        // remaining documents are not processed, while those already processed stay applied.
        iu.parseDocument(sessionController,
                "/dummyFolder", 
                "", 
                deployPath+"/roi.ear/autoupdate/xml/roiprotocols_smb/application_version_1_0_6/"+"RoiProtocolsFileStructure.xml");
        
		iu.parseDocument(sessionController,
                "/dummyFolder", 
                "", 
                deployPath+"/roi.ear/autoupdate/xml/roiprotocols_smb/application_version_1_0_6/"+"CreateParameterAccessIdentifier.xml");
        
		iu.parseDocument(sessionController,
                "/dummyFolder", 
                "", 
                deployPath+"/roi.ear/autoupdate/xml/roiprotocols_smb/application_version_1_0_6/"+"PortalMenuAdministration.xml");
        
        // The pulldown menu document handled last here is the same name that version 1_1_0 later
        // processes as UpdatePullDownMenuUnclosedSmbObjects.xml.
        iu.parseDocument(sessionController,
        			    "/dummyFolder", 
        			    "", 
        			    deployPath+"/roi.ear/autoupdate/xml/roiprotocols_smb/application_version_1_0_6/"+"PullDownMenuUnclosedSmbObjects.xml");
	}		
}
