package valdator.desk4web.appcalendar.cron;

import valdator.commons.cron.CrontabHandler;
import valdator.roi.cron.RoiCronTask;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Starts the calendar's timer services with the web application: schedules the reminder service
 * every minute and the invitation service every hour on the crontab (they work once the autoupdate
 * run of AutoUpdateStarter is over); stops the crontab with the application.
 */
public class D4wAppCalendarCronStarter implements ServletContextListener
{
	public void contextInitialized(ServletContextEvent event)
	{
		CrontabHandler.addCronTask("D4wAppCalendarReminder", "* * * * *",
				new RoiCronTask("D4wAppCalendarReminder", new D4wAppCalendarReminderCronTaskFactory()));
		CrontabHandler.addCronTask("D4wAppCalendarInvitation", "0 * * * *",
				new RoiCronTask("D4wAppCalendarInvitation", new D4wAppCalendarInvitationCronTaskFactory()));
	}

	public void contextDestroyed(ServletContextEvent event)
	{
		CrontabHandler.killCrontabHandler();
	}
}
