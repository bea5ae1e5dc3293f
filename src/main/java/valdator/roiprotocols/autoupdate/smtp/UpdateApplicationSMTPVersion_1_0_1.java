/*
 * Creates the default SMTP settings by passing CreateSmtpSettings.xml, found under the
 * application_version_1_0_1 folder of the deploy location's roi.ear tree, to
 * InstallUtil.parseDocument.
 */
package valdator.roiprotocols.autoupdate.smtp;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

/**
 * creates the default settings for the SMTPs
 * 
 */
public class UpdateApplicationSMTPVersion_1_0_1 implements
        UpdateApplicationModuleInterface {
    public UpdateApplicationSMTPVersion_1_0_1() {
    }

    public void runUpdate(SessionController sessionController,
            String deployLocation) throws Exception {
        InstallUtil iu = new InstallUtil();
        // Only deployLocation varies between runs; the other path parts and arguments are
        // literals, and a parse failure ends runUpdate with its exception.
        iu.parseDocument(sessionController, "/dummyFolder", "", deployLocation
                + "/roi.ear/autoupdate/xml/roiprotocols_smtp/application_version_1_0_1/"
                + "CreateSmtpSettings.xml");

    }
}
