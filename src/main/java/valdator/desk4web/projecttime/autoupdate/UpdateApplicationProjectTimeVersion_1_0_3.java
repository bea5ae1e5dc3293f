/*
 * Applies the 1.0.3 update by parsing one XML file, D4wProjectTimeStatusOptionList.xml, through
 * InstallUtil.
 */
package valdator.desk4web.projecttime.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationProjectTimeVersion_1_0_3 implements UpdateApplicationModuleInterface {

    public void runUpdate(SessionController sessionController, String deployPath) throws Exception {
        InstallUtil iu = new InstallUtil();

        // The full file path is built here from deployPath, and the second string argument is left
        // empty.
        iu.parseDocument(sessionController, "/dummyFolder", "", deployPath+"/roi.ear/autoupdate/xml/projecttimemodule_version_1_0_3/" + "D4wProjectTimeStatusOptionList.xml");

    }
}
