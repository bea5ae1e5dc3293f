package valdator.commons.cron;

import java.util.Timer;

public abstract class CronBaseTask {

  private CustomCrontabEntryBean crontabEntryBean = null;
  private Timer timer = null;
  private boolean inWork = false;

  public void setCustomCrontabEntryBean(CustomCrontabEntryBean crontabEntryBean) {
    this.crontabEntryBean = crontabEntryBean;
  }

  public void run() {
    try {
      timer.cancel();
      runTask();
    } finally {
      crontabEntryBean.setScheduled(false);
    }
  }

  public abstract void runTask();

  public Timer getTimer() {
    return timer;
  }

  public void setTimer(Timer timer) {
    this.timer = timer;
  }

  public boolean isInWork() {
    return inWork;
  }

  public void setInWork(boolean inWork) {
    this.inWork = inWork;
  }
}
