/*
 * Updates the WebDAV version object and then registers allowed objects. It passes two XML files
 * from application_version_NewVersion in the deploy location's roi.ear tree, in that order, to a
 * single InstallUtil instance along with the session controller.
 */
package valdator.roiprotocols.autoupdate.webdav;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

/**
 * updates the Version Object in the System
 * 
 */
public class UpdateApplicationWEBDAVVersion_NewVersion implements
        UpdateApplicationModuleInterface {
    public UpdateApplicationWEBDAVVersion_NewVersion() {
    }

    public void runUpdate(SessionController sessionController,
            String deployLocation) throws Exception {
        InstallUtil iu = new InstallUtil();
        iu.parseDocument(sessionController, "/dummyFolder", "", deployLocation
                + "/roi.ear/autoupdate/xml/roiprotocols_webdav/application_version_NewVersion/"
                + "CreateVersionObjectWebDav.xml");

        // Parsed second, and only if the version object file parsed without throwing; the same
        // fixed folder and empty-string arguments are reused.
        iu.parseDocument(sessionController, "/dummyFolder", "", deployLocation
                + "/roi.ear/autoupdate/xml/roiprotocols_webdav/application_version_NewVersion/"
                + "RegisterAllowedWebDavObjetcs.xml");
    }
}
