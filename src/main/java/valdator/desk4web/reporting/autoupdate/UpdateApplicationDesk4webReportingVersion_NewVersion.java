/*
 * Applies one update step for the reporting module. It reads four XML documents from a
 * version-specific folder under rootPath and passes each to InstallUtil.parseDocument with a
 * target path. It then creates the repository path "/valdator/roi/Reports/desk4web" and uploads
 * four report files into it. Every step uses the same SessionController, and the steps run
 * strictly in sequence.
 */
package valdator.desk4web.reporting.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.RoiFileSystem;
import valdator.roi.ejb.common.SessionController;

/**
 * Holds no fields, so each runUpdate call works only from its arguments.
 */
public class UpdateApplicationDesk4webReportingVersion_NewVersion 
        implements UpdateApplicationModuleInterface {

    public UpdateApplicationDesk4webReportingVersion_NewVersion() 
    {

    }

    /**
     * Any exception from a step propagates and skips the remaining steps, while earlier steps stay
     * applied. Each source path is rootPath plus a fixed suffix: rootPath "/opt/app" gives
     * "/opt/app/roi.ear/autoupdate/xml/desk4webreporting_application_version_NewVersion/CreateVersionObjectDesk4webReporting.xml".
     */
    public void runUpdate(SessionController sessionController, 
                          String rootPath) throws Exception 
    {


        // A single InstallUtil instance serves every parse and upload below.
        InstallUtil iu = new InstallUtil();
        // The first three documents share the target "/dummyFolder" and an empty third argument,
        // so only the XML source differs between them.
        iu.parseDocument(sessionController, 
                         "/dummyFolder",
                         "",
                         rootPath + "/roi.ear/autoupdate/xml/" + 
                         "desk4webreporting_application_version_NewVersion/" + 
                         "CreateVersionObjectDesk4webReporting.xml");
        
        iu.parseDocument(sessionController,
                         "/dummyFolder",
                         "",
                         rootPath + 
                         "/roi.ear/autoupdate/xml/" +
                         "desk4webreporting_application_version_NewVersion/" +
                         "D4wAccessReport.xml");

        iu.parseDocument(sessionController,
                         "/dummyFolder",
                         "",
                         rootPath + 
                         "/roi.ear/autoupdate/xml/" + 
                         "desk4webreporting_application_version_NewVersion/" + 
                         "D4wReportingFileStructure.xml");
        
        // Unlike the calls above, this document is parsed against a specific portal menu path
        // under the Administration menu.
        iu.parseDocument(sessionController,
                         "/valdator/roi/webui/Portal/PortalMenu/DefaultMandator/PortalMenu 0100 Administration/1000 AccessReport",
                         "",
                         rootPath + 
                         "/roi.ear/autoupdate/xml/" + 
                         "desk4webreporting_application_version_NewVersion/" + 
                         "PortalMenuAdministration.xml");

        // createFullpath runs before the uploads so that their destination path exists when they
        // start.
        RoiFileSystem rfs = new RoiFileSystem(sessionController);
        rfs.createFullpath("/valdator/roi/Reports/desk4web");
        
        // Uploads one .jrxml source and then three .jasper files, all to the same folder.
        iu.uploadFile(sessionController,
                      rootPath + 
                      "/roi.ear/autoupdate/xml/" + 
                      "desk4webreporting_application_version_NewVersion/" + 
                      "AccessMainReport.jrxml",
                      "/valdator/roi/Reports/desk4web");

        iu.uploadFile(sessionController,
                      rootPath + 
                      "/roi.ear/autoupdate/xml/" + 
                      "desk4webreporting_application_version_NewVersion/" + 
                      "AccessSubReport.jasper",
                      "/valdator/roi/Reports/desk4web");
        
        iu.uploadFile(sessionController,
                      rootPath + 
                      "/roi.ear/autoupdate/xml/" + 
                      "desk4webreporting_application_version_NewVersion/" + 
                      "AccessACLEntrySubReport.jasper",
                      "/valdator/roi/Reports/desk4web");
        
        iu.uploadFile(sessionController,
                      rootPath + 
                      "/roi.ear/autoupdate/xml/" + 
                      "desk4webreporting_application_version_NewVersion/" + 
                      "AccessSubHeadLineReport.jasper",
                      "/valdator/roi/Reports/desk4web");
        
        
    }
    
}
