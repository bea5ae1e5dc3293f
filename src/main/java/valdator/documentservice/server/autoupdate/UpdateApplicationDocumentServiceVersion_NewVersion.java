/*
 * Runs the update registered under the NewVersion name: six XML files from the version_NewVersion
 * folder go through InstallUtil.parseDocument one at a time, each with the caller's session,
 * "/dummyFolder" and an empty string. The six calls share only the session and one InstallUtil
 * instance.
 */
package valdator.documentservice.server.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationDocumentServiceVersion_NewVersion implements UpdateApplicationModuleInterface{
	public void runUpdate(SessionController sec ,String appserverPath) throws Exception {

		InstallUtil iu = new InstallUtil();

		// The calls run in the order written, so the version object file is parsed before the
		// registration and settings files, and a thrown exception stops the remaining calls.
		iu.parseDocument(sec, "/dummyFolder", "", appserverPath+"/roi.ear/autoupdate/xml/documentservice_application_version_NewVersion/"+"CreateVersionObjectDocumentService.xml");
		iu.parseDocument(sec, "/dummyFolder", "", appserverPath+"/roi.ear/autoupdate/xml/documentservice_application_version_NewVersion/"+"CreateDocumentServiceServerSettings.xml");
		iu.parseDocument(sec, "/dummyFolder", "", appserverPath+"/roi.ear/autoupdate/xml/documentservice_application_version_NewVersion/"+"CreateInitialDocumentServiceSettings.xml");
		iu.parseDocument(sec, "/dummyFolder", "", appserverPath+"/roi.ear/autoupdate/xml/documentservice_application_version_NewVersion/"+"RegisterDocumentService.xml");
		iu.parseDocument(sec, "/dummyFolder", "", appserverPath+"/roi.ear/autoupdate/xml/documentservice_application_version_NewVersion/"+"CreateBaseDocumentServiceSettings.xml");
		iu.parseDocument(sec, "/dummyFolder", "", appserverPath+"/roi.ear/autoupdate/xml/documentservice_application_version_NewVersion/"+"CreateIFilterSettings.xml");
	}

}
