/*
 * Runs the version 1.0.0 update step: it hands two XML files from this version's autoupdate folder
 * to InstallUtil.parseDocument in a fixed order, under the caller's session.
 */
package valdator.documentservice.server.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationDocumentServiceVersion_1_0_0 implements UpdateApplicationModuleInterface{
	public void runUpdate(SessionController sec ,String appserverPath) throws Exception {

		InstallUtil iu = new InstallUtil();

		// Each path is appserverPath plus a fixed suffix; for example, "/srv" gives
		// "/srv/roi.ear/autoupdate/xml/documentservice_application_version_1_0_0/CreateIFilterSettings.xml".
		iu.parseDocument(sec, "/dummyFolder", "", appserverPath+"/roi.ear/autoupdate/xml/documentservice_application_version_1_0_0/"+"CreateIFilterSettings.xml");
		iu.parseDocument(sec, "/dummyFolder", "", appserverPath+"/roi.ear/autoupdate/xml/documentservice_application_version_1_0_0/"+"CreateBaseDocumentServiceSettings.xml");
	}

}
