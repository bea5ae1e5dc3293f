package valdator.commons.cron;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

import org.jcrontab.data.CrontabEntryBean;
import org.jcrontab.data.CrontabParser;

public class CrontabHandler extends TimerTask {

	Hashtable crontabEntries = new Hashtable();
	public static CrontabHandler handler = null;
	Timer timer = null;

	private static synchronized CrontabHandler getInstance() {
		if (handler == null) {
			handler = new CrontabHandler();
			handler.init();
		}
		return handler;
	}

	public static synchronized void killCrontabHandler() {
		getInstance().removeAllTasks();
		getInstance().kill();
		handler = null;
	}

	public void kill() {
		timer.cancel();
		TimerHolder.remove(this);
	}

	public static void addCronTask(String ident, String time, CronBaseTask task) {
		if (time != null)
			getInstance().addTask(ident, time, task);
		else
			System.err.println("Didn't start task: " + ident
					+ ", no time given");
	}

	public static void removeCronTask(String ident) {
		getInstance().removeTask(ident);
	}

	public static void removeAllCronTasks() {
		getInstance().removeAllTasks();
	}

	public static void removeAllCronTasks(String ident) {
		getInstance().removeAllTasks(ident);
	}

	private synchronized void addTask(String ident, String time,
			CronBaseTask task) {
		try {
			System.err.println("Scheduled: " + ident + ", " + time);
			CrontabParser cp = new CrontabParser();
			// the parser expects a class and a method after the time fields
			CrontabEntryBean ceb = cp.marshall(time + " a b");
			ceb.setYears("*");
			ceb.setSeconds("0");
			ceb.setBusinessDays(true);
			CustomCrontabEntryBean cceb = new CustomCrontabEntryBean();
			cceb.setCrontabEntryBean(ceb);
			task.setCustomCrontabEntryBean(cceb);
			cceb.setTask(task);
			crontabEntries.put(ident, cceb);
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
	}

	private synchronized void removeTask(String ident) {
		if (crontabEntries.containsKey(ident)) {
			CustomCrontabEntryBean cceb = (CustomCrontabEntryBean) crontabEntries
					.get(ident);
			if (cceb != null)
				if (cceb.getTask() != null) {
					if (cceb.getTask().getTimer() != null) {
						cceb.getTask().getTimer().cancel();
					}
				}
			crontabEntries.remove(ident);
		}
	}

	private synchronized void removeAllTasks() {
		removeAllTasks(null);
	}

	private synchronized void removeAllTasks(String id) {
		Enumeration enumer = crontabEntries.keys();
		ArrayList removeList = new ArrayList();
		while (enumer.hasMoreElements()) {
			String ident = (String) enumer.nextElement();
			if (id == null || ident.startsWith(id)) {
				CustomCrontabEntryBean cceb = (CustomCrontabEntryBean) crontabEntries
						.get(ident);
				if (cceb.getTask().getTimer() != null)
					cceb.getTask().getTimer().cancel();
				removeList.add(ident);
			}
		}
		int len = removeList.size();
		for (int i = 0; i < len; i++) {
			String ident = (String) removeList.get(i);
			crontabEntries.remove(ident);
		}
	}

	private void init() {
		timer = new Timer();
		timer.schedule(this, 1000, 30000);
		TimerHolder.put(this);
	}

	public void run() {
		try {
			Calendar cal = Calendar.getInstance();
			cal.setTime(new Date(System.currentTimeMillis()));
			System.err.println("crontab check...");
			// check every second of the next two minutes for matching entries
			for (int i = 0; i < 120; i++) {
				Enumeration enumer = crontabEntries.keys();
				while (enumer.hasMoreElements()) {
					String key = (String) enumer.nextElement();
					CustomCrontabEntryBean cceb = (CustomCrontabEntryBean) crontabEntries
							.get(key);
					if (!cceb.isScheduled()) {
						CrontabEntryBean ceb = cceb.getCrontabEntryBean();
						if (ceb.equals(cal)) {
							cceb.setScheduled(true);
							Timer timer = new Timer();
							cceb.getTask().setTimer(timer);
							TaskStarter taskStarter = new TaskStarter(cceb
									.getTask(), timer);
							timer.schedule(taskStarter, cal.getTime());
							TimerHolder.put(taskStarter);
							System.err.println("Scheduled " + key + " on: "
									+ cal.getTime());
						}
					}
				}
				cal.add(java.util.Calendar.SECOND, 1);
			}
		} catch (Exception e) {
			e.printStackTrace(System.err);

		}
	}

	public static void main(String[] args) {
		CrontabHandler.addCronTask("ident_1", "* * * * *", new TestTask());
	}
}
