/*
 * Fetches the tasks of one calendar through the "getTasksForUser" call of the
 * D4wAppCalendarServices web service. Each returned appointment is wrapped, with the calendar and
 * the display identifier, in a task item container. The response class is resolved by name on the
 * first call and kept in a static field for later calls.
 */
package valdator.desk4web.appcalendar.list.loadhelper;

import valdator.desk4web.appcalendar.common.AppCalendarWSUtils;
import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarClientBean;
import valdator.desk4web.appcalendar.list.common.TaskItemContainer;
import valdator.desk4web.appcalendar.webservices.beans.AppCalendarAppointmentBean;
import valdator.desk4web.appcalendar.webservices.beans.GetTasksForUserRequestBean;
import valdator.desk4web.appcalendar.webservices.beans.GetTasksForUserResponseBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.list.loadhelper.BaseListLoadHelper;
import valdator.webcomponents.common.WebContext;

import javax.servlet.http.HttpServletRequest;

public class AppCalendarTaskListLoadHelper extends BaseListLoadHelper
{
  private int menuId = 1;

  public AppCalendarTaskListLoadHelper(WebContext webContext, HttpServletRequest request)
  {
    super(webContext, request);
  }

  /**
   * Returns null, not an empty array, when the call fails or the response has no appointments, so
   * callers must check for null.
   */
  public TaskItemContainer[] getItemContainer(SessionController sessionController, D4wAppCalendarClientBean calendar, String displayIdentifier) throws Exception
  {
    // get tasks from calendar
    GetTasksForUserRequestBean requestBean = new GetTasksForUserRequestBean();
    // The service receives the calendar only as a lookup holding its id.
    ObjectLookupBean calendarLookup = new ObjectLookupBean();
    calendarLookup.setObjectId(calendar.getId());
    requestBean.setCalendar(calendarLookup);

    AppCalendarAppointmentBean[] appointmentBeans = null;
    AppCalendarWSUtils wsUtils = new AppCalendarWSUtils();
    try
    {
      GetTasksForUserResponseBean responseBean =
        (GetTasksForUserResponseBean) wsUtils.callWebService(
          sessionController, "D4wAppCalendarServices", "getTasksForUser",
          getTasksForUserResponseBeanClass != null
            ? getTasksForUserResponseBeanClass
            : (getTasksForUserResponseBeanClass =
                classForName("valdator.desk4web.appcalendar.webservices.beans.GetTasksForUserResponseBean")),
          requestBean);
      appointmentBeans = responseBean.getAppointments();
    }
    catch (Throwable e)
    {
      // Any failure, including an Error, is only printed; appointmentBeans stays null and the
      // method returns null.
      e.printStackTrace(System.err);
    }

    // get appointments beans - pack them in itemcontainers and pass them back.
    TaskItemContainer[] itemContainer = null;
    if (appointmentBeans != null)
    {
      int len = appointmentBeans.length;
      itemContainer = new TaskItemContainer[len];
      for (int i = 0; i < len; i++)
        itemContainer[i] = new TaskItemContainer(appointmentBeans[i], calendar, displayIdentifier);
    }
    return itemContainer;
  }

  
  /**
   * Null until the first call fills it.
   */
  private static Class getTasksForUserResponseBeanClass;
static Class classForName(String className) {
	try {
		return Class.forName(className);
	} catch (ClassNotFoundException e) {
		// Because classForName runs inside the service call's try, this Error is caught and
		// printed there.
		throw new NoClassDefFoundError(e.getMessage());
	}
}
}
