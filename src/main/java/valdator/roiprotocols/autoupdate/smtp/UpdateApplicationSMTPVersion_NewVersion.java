/*
 * Updates the SMTP version object by passing CreateVersionObjectSmtp.xml, under
 * application_version_NewVersion in the deploy location's roi.ear tree, to
 * InstallUtil.parseDocument with the session controller.
 */
package valdator.roiprotocols.autoupdate.smtp;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

/**
 * updates the Version Object in the System
 * 
 */
public class UpdateApplicationSMTPVersion_NewVersion implements
        UpdateApplicationModuleInterface {
    public UpdateApplicationSMTPVersion_NewVersion() {
    }

    public void runUpdate(SessionController sessionController,
            String deployLocation) throws Exception {
        InstallUtil iu = new InstallUtil();
        // Nothing is caught here, so an exception from parseDocument reaches the caller of
        // runUpdate directly.
        iu.parseDocument(sessionController, "/dummyFolder", "", deployLocation
                + "/roi.ear/autoupdate/xml/roiprotocols_smtp/application_version_NewVersion/"
                + "CreateVersionObjectSmtp.xml");
    }
}
