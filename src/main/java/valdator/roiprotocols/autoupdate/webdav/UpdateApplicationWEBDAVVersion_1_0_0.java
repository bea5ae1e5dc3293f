/*
 * Applies the WebDAV 1.0.0 update by handing CreateProtocolACLForWebDav.xml, under
 * application_version_1_0_0 in the deploy location's roi.ear tree, to InstallUtil.parseDocument.
 */
package valdator.roiprotocols.autoupdate.webdav;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

/**
 * update for the webdav to version 1.0.0
 * 
 */
public class UpdateApplicationWEBDAVVersion_1_0_0 implements
        UpdateApplicationModuleInterface {
    public UpdateApplicationWEBDAVVersion_1_0_0() {
    }

    public void runUpdate(SessionController sessionController,
            String deployLocation) throws Exception {
        InstallUtil iu = new InstallUtil();
        // The session controller is passed through unchanged, and any exception from parsing
        // leaves runUpdate uncaught.
        iu.parseDocument(sessionController, "/dummyFolder", "", deployLocation
                + "/roi.ear/autoupdate/xml/roiprotocols_webdav/application_version_1_0_0/"
                + "CreateProtocolACLForWebDav.xml");

    }
}
