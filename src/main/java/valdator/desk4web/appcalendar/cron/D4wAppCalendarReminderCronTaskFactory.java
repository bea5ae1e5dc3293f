/*
 * Cron entry point that builds a new reminder service and starts one run of it per call. The
 * session controller, setting name and parameters it receives go unused.
 */
package valdator.desk4web.appcalendar.cron;

import valdator.desk4web.appcalendar.ejb.mbeans.D4wAppCalendarReminderService;
import valdator.roi.cron.RoiCronTaskInterface;
import valdator.roi.ejb.common.SessionController;

import java.util.Hashtable;

public class D4wAppCalendarReminderCronTaskFactory implements RoiCronTaskInterface
{
	public void runCronJob(SessionController sessionController, String settingName, Hashtable parameters) throws Exception
	{
		D4wAppCalendarReminderService service = new D4wAppCalendarReminderService();
		service.run();
	}
}
