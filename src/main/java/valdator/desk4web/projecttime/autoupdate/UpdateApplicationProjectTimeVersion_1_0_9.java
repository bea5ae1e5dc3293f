package valdator.desk4web.projecttime.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

/**
 * Gives the project time menu entries (new project time folder; in a project time folder new project time, export,
 * report) their action commands.
 */
public class UpdateApplicationProjectTimeVersion_1_0_9 implements UpdateApplicationModuleInterface {

    public void runUpdate(SessionController sessionController, String deployPath) throws Exception {
       new InstallUtil().parseDocument(sessionController, "/PullDownDummyFolder", deployPath, "/roi.ear/autoupdate/xml/projecttimemodule_version_1_0_9/ProjectTimeMenuCommands.xml");
    }
    
}
