package valdator.commons.cron;

import java.util.Timer;
import java.util.TimerTask;

public class TaskStarter extends TimerTask {

  private CronBaseTask baseTask = null;

  public TaskStarter(CronBaseTask baseTask, Timer timer) {
    this.baseTask = baseTask;
    baseTask.setTimer(timer);
  }

  public void run() {
    TimerHolder.remove(this);
    baseTask.run();
  }
}
