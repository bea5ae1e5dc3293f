/*
 * Applies the ProjectTime module's 1.0.0 update by passing four XML files to one InstallUtil in a
 * fixed order: one createDBObject call, then three parseDocument calls. All four files come from
 * the projecttimemodule_version_1_0_0 folder under roi.ear/autoupdate/xml in deployPath.
 */
package valdator.desk4web.projecttime.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationProjectTimeVersion_1_0_0 implements UpdateApplicationModuleInterface {


    public UpdateApplicationProjectTimeVersion_1_0_0() {
        super();
    }

    public void runUpdate(SessionController sessionController, String deployPath) throws Exception {
        // A single InstallUtil instance serves every call in this method.
        InstallUtil iu = new InstallUtil();


        // Runs first; if it throws, the exception propagates out of runUpdate and none of the
        // three parseDocument calls below run.
        iu.createDBObject(sessionController, "D4WPROJECTTIMEFOLDER", "", deployPath+"/roi.ear/autoupdate/xml/projecttimemodule_version_1_0_0/" + "UpdateD4wProjectTimeFolder.xml");
        iu.parseDocument(sessionController, "/dummyFolder", "", deployPath+"/roi.ear/autoupdate/xml/projecttimemodule_version_1_0_0/" + "UpdatePullDownMenuProjectTimeToFiles.xml");

        iu.parseDocument(sessionController, "/dummyFolder", "", deployPath+"/roi.ear/autoupdate/xml/projecttimemodule_version_1_0_0/" + "UpdatePullDownMenuProjectTimeToMyFiles.xml");
        iu.parseDocument(sessionController, "/dummyFolder", "", deployPath+"/roi.ear/autoupdate/xml/projecttimemodule_version_1_0_0/" + "CreatePullDownMenuProjectTimeFolder.xml");

    }
}
