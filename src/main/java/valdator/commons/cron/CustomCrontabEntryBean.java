package valdator.commons.cron;

import org.jcrontab.data.CrontabEntryBean;

public class CustomCrontabEntryBean {

  private CrontabEntryBean crontabEntryBean = null;
  private CronBaseTask task = null;
  private boolean scheduled = false;

  public CrontabEntryBean getCrontabEntryBean() {
    return crontabEntryBean;
  }

  public void setCrontabEntryBean(CrontabEntryBean crontabEntryBean) {
    this.crontabEntryBean = crontabEntryBean;
  }

  public CronBaseTask getTask() {
    return task;
  }

  public void setTask(CronBaseTask task) {
    this.task = task;
  }

  public boolean isScheduled() {
    return scheduled;
  }

  public void setScheduled(boolean scheduled) {
    this.scheduled = scheduled;
  }
}
