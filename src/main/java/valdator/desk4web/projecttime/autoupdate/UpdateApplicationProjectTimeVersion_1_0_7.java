/*
 * Applies the 1.0.7 update by parsing RegisterEAFilterSettings.xml through InstallUtil.
 */
package valdator.desk4web.projecttime.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationProjectTimeVersion_1_0_7 implements UpdateApplicationModuleInterface {

    public void runUpdate(SessionController sessionController, String deployPath) throws Exception {
        InstallUtil iu = new InstallUtil();
        // Unlike 1.0.0 to 1.0.6, deployPath is the third argument and the fourth holds only the
        // path from /roi.ear on, so no joining happens here.
        iu.parseDocument(sessionController, "/DummyFolder", deployPath, "/roi.ear/autoupdate/xml/projecttimemodule_version_1_0_7/" + "RegisterEAFilterSettings.xml");
    }
}
