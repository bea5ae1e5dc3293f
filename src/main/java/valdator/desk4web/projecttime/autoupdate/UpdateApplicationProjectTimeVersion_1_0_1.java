/*
 * Applies the 1.0.1 update by parsing two XML files from the projecttimemodule_version_1_0_1
 * folder, in order, with one InstallUtil and the caller's session.
 */
package valdator.desk4web.projecttime.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationProjectTimeVersion_1_0_1 implements UpdateApplicationModuleInterface {


    public UpdateApplicationProjectTimeVersion_1_0_1() {
        super();
    }

        public void runUpdate(SessionController sessionController, String deployPath) throws Exception {
        InstallUtil iu = new InstallUtil();
        // Parsed first, with "/dummyFolder" as the path argument; if this call throws, the second
        // file is never parsed.
        iu.parseDocument(sessionController, "/dummyFolder", "", deployPath+"/roi.ear/autoupdate/xml/projecttimemodule_version_1_0_1/" + "UpdatePullDownMenuProjectTimeFolder.xml");

        // This file is parsed against "/valdator/roi/ProjectTime" rather than "/dummyFolder".
        iu.parseDocument(sessionController, "/valdator/roi/ProjectTime", "", deployPath+"/roi.ear/autoupdate/xml/projecttimemodule_version_1_0_1/" + "CreateD4wProjectTimeFileStructure.xml");

    }
}
