/*
 * Update step for application version 4.1.0 that passes the caller's session, a fixed folder
 * string, the deploy path and one version-specific XML resource to InstallUtil.parseDocument,
 * keeping no state between calls.
 */
package valdator.desk4web.exeman.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

/**
 * Aktualisiert die ExeMan Templates im PullDown-Menü.
 */
public class UpdateApplicationExeManVersion_4_1_0 implements UpdateApplicationModuleInterface {
    @Override
    public void runUpdate(final SessionController sessionController, String deployPath) throws Exception {
        final InstallUtil installUtil = new InstallUtil();
        // Only the resource folder and file name differ from the 4.1.1 step; the other arguments
        // stay fixed.
        installUtil.parseDocument(sessionController, "/PullDownDummyFolder", deployPath,
                "/roi.ear/autoupdate/xml/exemanmodule_application_version_4_1_0/UpdatePullDownMenuExeManTemplates.xml");
    }
}
