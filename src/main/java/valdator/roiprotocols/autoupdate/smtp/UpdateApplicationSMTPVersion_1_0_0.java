/*
 * Runs the SMTP application update for 1.0.0: it hands the session controller and the
 * CreateProtocolACLForSmtp.xml path under the deploy location's roi.ear autoupdate tree to
 * InstallUtil.parseDocument.
 */
package valdator.roiprotocols.autoupdate.smtp;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

/**
 * update for the smtp to version 1.0.0
 * 
 */
public class UpdateApplicationSMTPVersion_1_0_0 implements
        UpdateApplicationModuleInterface {
    public UpdateApplicationSMTPVersion_1_0_0() {
    }

    public void runUpdate(SessionController sessionController,
            String deployLocation) throws Exception {
        InstallUtil iu = new InstallUtil();
        // The folder and empty-string arguments are passed as fixed literals, and any exception
        // thrown by parseDocument propagates out of runUpdate unchanged.
        iu.parseDocument(sessionController, "/dummyFolder", "", deployLocation
                + "/roi.ear/autoupdate/xml/roiprotocols_smtp/application_version_1_0_0/"
                + "CreateProtocolACLForSmtp.xml");

    }
}
