/*
 * Runs the version 1.0.2 update: one InstallUtil instance parses two XML files from the
 * version_1_0_2 folder, the form settings file first and the printer settings file second.
 */
package valdator.documentservice.server.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationDocumentServiceVersion_1_0_2 implements UpdateApplicationModuleInterface{
	public void runUpdate(SessionController sec ,String appserverPath) throws Exception {

		InstallUtil iu = new InstallUtil();

		iu.parseDocument(sec, "/dummyFolder", "", appserverPath+"/roi.ear/autoupdate/xml/documentservice_application_version_1_0_2/"+"CreateFormDocumentServiceSettings.xml");
		// This runs only after the first call returns normally, so an exception there skips this
		// file.
		iu.parseDocument(sec, "/dummyFolder", "", appserverPath+"/roi.ear/autoupdate/xml/documentservice_application_version_1_0_2/"+"CreatePrinterServiceSettings.xml");
	}

}
