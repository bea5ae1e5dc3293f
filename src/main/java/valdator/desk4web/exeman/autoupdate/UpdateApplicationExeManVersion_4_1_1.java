/*
 * Update step for version 4.1.1, built the same way as the 4.1.0 step with a new InstallUtil per
 * call but pointing at its own XML resource.
 */
package valdator.desk4web.exeman.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

/**
 * Entfernt ExeMan wieder.
 */
public class UpdateApplicationExeManVersion_4_1_1 implements UpdateApplicationModuleInterface {
    @Override
    public void runUpdate(final SessionController sessionController, String deployPath) throws Exception {
        final InstallUtil installUtil = new InstallUtil();
        // Any exception from parseDocument reaches the caller unchanged, because runUpdate
        // declares throws Exception.
        installUtil.parseDocument(sessionController, "/PullDownDummyFolder", deployPath,
                "/roi.ear/autoupdate/xml/exemanmodule_application_version_4_1_1/RemoveExeMan.xml");
    }
}
