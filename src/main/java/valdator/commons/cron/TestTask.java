package valdator.commons.cron;

import java.util.Date;

public class TestTask extends CronBaseTask {

	public void runTask() {
		System.err.println("Test Task: " + new Date());
	}
}
