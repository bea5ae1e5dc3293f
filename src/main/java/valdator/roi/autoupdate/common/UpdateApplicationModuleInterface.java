package valdator.roi.autoupdate.common;

import valdator.roi.ejb.common.SessionController;

/**
 * An update of the application phase of the autoupdate run (valdator.roi.autoupdate.AutoUpdate):
 * it works through the repository with a session of the system user and reads its documents below
 * deployPath + "/roi.ear/autoupdate/xml".
 */
public interface UpdateApplicationModuleInterface {

	/**
	 * brings the module to the version in the class's name; deployPath is the folder that holds
	 * roi.ear, without a trailing slash
	 */
	void runUpdate(SessionController sessionController, String deployPath) throws Exception;
}
