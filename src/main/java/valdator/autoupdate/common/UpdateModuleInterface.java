package valdator.autoupdate.common;

/**
 * An update of the system phase of the autoupdate run (valdator.roi.autoupdate.AutoUpdate): it
 * works on the database through plain SQL and on the files below deployPath, without a session.
 */
public interface UpdateModuleInterface {

	/**
	 * brings the module to the version in the class's name; deployPath is the folder that holds
	 * roi.ear and roi.ear.old, without a trailing slash
	 */
	void runUpdate(DatabaseTools dbTools, String deployPath) throws Exception;
}
