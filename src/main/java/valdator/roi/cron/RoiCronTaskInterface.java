package valdator.roi.cron;

import valdator.roi.ejb.common.SessionController;

import java.util.Hashtable;

/**
 * A job that the program's crontab runs at the times of its setting.
 */
public interface RoiCronTaskInterface {

	/**
	 * runs the job once; the session, the setting's name and its parameters may be null
	 */
	public void runCronJob(SessionController sessionController, String settingName, Hashtable parameters) throws Exception;
}
