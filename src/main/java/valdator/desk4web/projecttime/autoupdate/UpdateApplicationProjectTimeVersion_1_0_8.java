/*
 * Applies the 1.0.8 update by parsing UpdatePullDownMenuProjectTimeFolder.xml from the
 * projecttimemodule_version_1_0_8 folder.
 */
package valdator.desk4web.projecttime.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationProjectTimeVersion_1_0_8 implements UpdateApplicationModuleInterface {

    public void runUpdate(SessionController sessionController, String deployPath) throws Exception {
       InstallUtil iu = new InstallUtil();
       // As in 1.0.7, deployPath and the /roi.ear-relative file path are passed as separate
       // arguments, here with "/PullDownDummyFolder" as the folder path.
       iu.parseDocument(sessionController, "/PullDownDummyFolder", deployPath, "/roi.ear/autoupdate/xml/projecttimemodule_version_1_0_8/" + "UpdatePullDownMenuProjectTimeFolder.xml");
    }
    
}
