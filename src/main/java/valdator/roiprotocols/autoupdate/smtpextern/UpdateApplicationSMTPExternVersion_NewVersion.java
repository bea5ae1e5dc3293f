/*
 * Updates the external SMTP module. It feeds two XML files from application_version_NewVersion in
 * the deploy location's roi.ear tree to one InstallUtil instance: first the version object file,
 * then the settings file.
 */
package valdator.roiprotocols.autoupdate.smtpextern;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

/**
 * updates the Version Object in the System
 * 
 */
public class UpdateApplicationSMTPExternVersion_NewVersion implements
        UpdateApplicationModuleInterface {
    public UpdateApplicationSMTPExternVersion_NewVersion() {
    }

    public void runUpdate(SessionController sessionController,
            String deployLocation) throws Exception {
        InstallUtil iu = new InstallUtil();
        iu
                .parseDocument(
                        sessionController,
                        "/dummyFolder",
                        "",
                        deployLocation
                                + "/roi.ear/autoupdate/xml/roiprotocols_smtpextern/application_version_NewVersion/"
                                + "CreateVersionObjectSmtpExtern.xml");

        // This runs only after the version object document has been parsed; if the first call
        // throws, the settings file is never processed.
        iu.parseDocument(sessionController, "/dummyFolder", "", deployLocation
                + "/roi.ear/autoupdate/xml/roiprotocols_smtpextern/"
                + "application_version_NewVersion/"
                + "CreateSmtpExternSettings.xml");
    }
}
