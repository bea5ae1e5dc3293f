/*
 * Runs the version 1.0.4 update, which parses two Update XML files from the version_1_0_4 folder
 * through InstallUtil.parseDocument, in the order written.
 */
package valdator.documentservice.server.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationDocumentServiceVersion_1_0_4 implements UpdateApplicationModuleInterface{
	public void runUpdate(SessionController sec ,String appserverPath) throws Exception {

		InstallUtil iu = new InstallUtil();

		// appserverPath should not end in a slash, since the appended suffix starts with one;
		// "/srv/" would give "/srv//roi.ear/...".
		iu.parseDocument(sec, "/dummyFolder", "", appserverPath+"/roi.ear/autoupdate/xml/documentservice_application_version_1_0_4/"+"UpdateOOSettings.xml");
		iu.parseDocument(sec, "/dummyFolder", "", appserverPath+"/roi.ear/autoupdate/xml/documentservice_application_version_1_0_4/"+"UpdateBaseDocumentServiceSettings.xml");
	}

}
