package valdator.roi.cron;

import valdator.commons.cron.CronBaseTask;

/**
 * A crontab task (CrontabHandler.addCronTask) that runs a RoiCronTaskInterface job under its
 * name, without session and parameters; a failing run is reported on standard error.
 */
public class RoiCronTask extends CronBaseTask {

	private String name = null;

	private RoiCronTaskInterface job = null;

	public RoiCronTask(String name, RoiCronTaskInterface job) {
		this.name = name;
		this.job = job;
	}

	public void runTask() {
		try {
			job.runCronJob(null, name, null);
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
	}
}
