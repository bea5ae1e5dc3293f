/*
 * Applies the 1.0.6 update in three steps. It parses CreateProjectTimeReportSettings.xml, then
 * calls RoiFileSystem.createFullpath for /valdator/roi/Reports/ProjectTime and its images
 * subfolder. It then uploads a logo image, a .jasper subreport and a .jrxml report into those
 * folders. InstallUtil and RoiFileSystem both work from the same sessionController.
 */
package valdator.desk4web.projecttime.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.RoiFileSystem;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationProjectTimeVersion_1_0_6 implements UpdateApplicationModuleInterface {

    public void runUpdate(SessionController sessionController, String deployPath) throws Exception {
        InstallUtil iu = new InstallUtil();

        iu.parseDocument(sessionController, "/dummyFolder", "", deployPath+"/roi.ear/autoupdate/xml/projecttimemodule_version_1_0_6/" + "CreateProjectTimeReportSettings.xml");

        RoiFileSystem rfs = new RoiFileSystem(sessionController);
        // The parent folder is requested before its images child, and both requests come before
        // the uploads that target them.
        rfs.createFullpath("/valdator/roi/Reports/ProjectTime");
        rfs.createFullpath("/valdator/roi/Reports/ProjectTime/images");

        iu.uploadFile(sessionController, deployPath+"/roi.ear/autoupdate/xml/projecttimemodule_version_1_0_6/" + "valdator_logo.gif", "/valdator/roi/Reports/ProjectTime/images");
        iu.uploadFile(sessionController, deployPath+"/roi.ear/autoupdate/xml/projecttimemodule_version_1_0_6/" + "ProjectTimeSubReport.jasper", "/valdator/roi/Reports/ProjectTime");
        iu.uploadFile(sessionController, deployPath+"/roi.ear/autoupdate/xml/projecttimemodule_version_1_0_6/" + "ProjectTimeStandardReport.jrxml", "/valdator/roi/Reports/ProjectTime");

    }
}
