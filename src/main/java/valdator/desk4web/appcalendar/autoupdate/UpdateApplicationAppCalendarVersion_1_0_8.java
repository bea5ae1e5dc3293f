/*
 * Creates the folder path /valdator/roi/ExeManTemplates/AppCalendarTemplates below the root
 * folder, then imports TemplateAppCalendar.xml from the version_1_0_8 directory into it through
 * ImportFileStructure.
 */
package valdator.desk4web.appcalendar.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.ImportFileStructure;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.RoiFileSystem;
import valdator.roi.ejb.common.SessionController;

public class UpdateApplicationAppCalendarVersion_1_0_8 implements
		UpdateApplicationModuleInterface {

	
	public UpdateApplicationAppCalendarVersion_1_0_8() {
		
	}
	
	public void runUpdate(SessionController sessionController, String deployPath) throws Exception {
		InstallUtil iu = new InstallUtil();
		ImportFileStructure ifs = new ImportFileStructure(sessionController);

		RoiFileSystem rfs = new RoiFileSystem(sessionController);


		// path serves both as the chain of folders to create, which receive the ACL named
		// "Private", and as the import target.
		String path = "/valdator/roi/ExeManTemplates/AppCalendarTemplates";

		// Zielordner fuer die Vorlagen anlegen
		rfs.createFullpath(path, sessionController.getRootFolder(), sessionController.getAclByName("Private"));

		// The import runs only after createFullpath, so the target folder already exists.
		ifs.importFile(deployPath+"/roi.ear/autoupdate/xml/"+"appcalendarmodule_application_version_1_0_8/" + "TemplateAppCalendar.xml", path);

	}
}
