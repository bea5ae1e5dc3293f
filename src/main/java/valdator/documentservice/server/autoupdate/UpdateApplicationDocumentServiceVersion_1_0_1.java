/*
 * Runs the version 1.0.1 update by passing four XML files from the version_1_0_1 folder to
 * InstallUtil.parseDocument one after another, each with the same session, folder argument and
 * empty string.
 */
package valdator.documentservice.server.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationDocumentServiceVersion_1_0_1 implements UpdateApplicationModuleInterface{
	
	public void runUpdate(SessionController sec ,String appserverPath) throws Exception {

		InstallUtil iu = new InstallUtil();
		// Nothing is caught here, so if one call throws, the later files are not processed and the
		// exception reaches the caller of runUpdate.
		iu.parseDocument(sec, "/dummyFolder", "", appserverPath+"/roi.ear/autoupdate/xml/documentservice_application_version_1_0_1/"+"CreateInitialDocumentServiceSettings.xml");
		iu.parseDocument(sec, "/dummyFolder", "", appserverPath+"/roi.ear/autoupdate/xml/documentservice_application_version_1_0_1/"+"CreateIFilterSettings.xml");
		iu.parseDocument(sec, "/dummyFolder", "", appserverPath+"/roi.ear/autoupdate/xml/documentservice_application_version_1_0_1/"+"CreateBaseDocumentServiceSettings.xml");
		iu.parseDocument(sec, "/dummyFolder", "", appserverPath+"/roi.ear/autoupdate/xml/documentservice_application_version_1_0_1/"+"CreateOOSettings.xml");
	}

}
