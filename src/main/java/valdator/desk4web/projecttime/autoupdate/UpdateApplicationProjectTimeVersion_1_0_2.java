/*
 * Applies the 1.0.2 update with a single parseDocument call on
 * CreateParameterAccessIdentifier.xml.
 */
package valdator.desk4web.projecttime.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationProjectTimeVersion_1_0_2 implements UpdateApplicationModuleInterface {

    /**
     * Public NoArgumentConstructor
     */
    public UpdateApplicationProjectTimeVersion_1_0_2() {
        super();
    }

    /**
     * @see valdator.roi.autoupdate.common.UpdateApplicationModuleInterface#runUpdate(SessionController, String)
     */
    public void runUpdate(SessionController sessionController, String deployPath) throws Exception {
        InstallUtil iu = new InstallUtil();

        // The path argument is a folder below
        // /valdator/roi/Administration/ParameterAccessIdentifier rather than "/dummyFolder". The
        // file path joins deployPath, roi.ear/autoupdate/xml/projecttimemodule_version_1_0_2/ and
        // the file name, and any exception reaches the caller of runUpdate.
        iu.parseDocument(sessionController, "/valdator/roi/Administration/ParameterAccessIdentifier/NewProjectTimeFolder", "", deployPath+"/roi.ear/autoupdate/xml/projecttimemodule_version_1_0_2/" + "CreateParameterAccessIdentifier.xml");
    }
}
