/*
 * Runs the version 1.0.3 update by passing one XML file to InstallUtil.parseDocument, with its
 * path built from appserverPath and the version_1_0_3 folder.
 */
package valdator.documentservice.server.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationDocumentServiceVersion_1_0_3 implements UpdateApplicationModuleInterface{
	public void runUpdate(SessionController sec ,String appserverPath) throws Exception {

		InstallUtil iu = new InstallUtil();

		// A null appserverPath becomes the literal text "null" at the start of the path.
		iu.parseDocument(sec, "/dummyFolder", "", appserverPath+"/roi.ear/autoupdate/xml/documentservice_application_version_1_0_3/"+"CreateOpenOffice2.0ServiceSettings.xml");
	}

}
