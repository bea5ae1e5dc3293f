/*
 * Runs one install step: it passes the session controller and an XML file path built from the
 * deploy directory to InstallUtil.parseDocument, with "/dummyFolder" and an empty string as the
 * other two arguments.
 */
package valdator.desk4web.address.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationAddressVersion_4_1_0 implements UpdateApplicationModuleInterface
{

	/* (non-Javadoc)
	 * @see valdator.roi.autoupdate.common.UpdateApplicationModuleInterface#runUpdate(valdator.roi.ejb.common.SessionController, java.lang.String)
	 */
	public void runUpdate(SessionController sessionController, String deployPath) throws Exception
	{
		InstallUtil iu = new InstallUtil();
		// The path is deployPath followed by a fixed relative suffix ending in
		// UpdatePullDownMenuAddress.xml.
		iu.parseDocument(sessionController,"/dummyFolder","",deployPath+ "/roi.ear/autoupdate/xml/addressmodule_version_4_1_0/"+ "UpdatePullDownMenuAddress.xml");
		
	}
	
}
