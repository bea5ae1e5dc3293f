/*
 * Fills the main settings tab of an existing calendar before it is shown. It fetches the calendar
 * object by the form's object id and loads that calendar's view settings for the logged-in user
 * through a fresh settings helper. It then copies the name, the description and the four view
 * values into form attributes. When there is no usable id, the form is left as it was. Both hooks
 * return null.
 */
package valdator.desk4web.appcalendar.editmasks.d4wappcalendarsettings.actions;

import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarClientBean;
import valdator.desk4web.appcalendar.ejb.common.AppCalendarSettingsUtils;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.editmasks.common.EditMaskContext;
import valdator.roiwebui.editmasks.common.EditMaskLoadActionInterface;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class loads the values for the main tab of the calendar settings. Here we load name and description of the
 * calendar together with its view settings.
 * 
 */
public class D4wAppCalendarSettingsMainTabLoadAction implements EditMaskLoadActionInterface
{

  /*
   * (non-Javadoc)
   * 
   * @see valdator.roiwebui.editmasks.common.EditMaskLoadActionInterface#preLoadTabValues(valdator.roiwebui.editmasks.common.EditMaskContext,
   *      valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm,
   *      javax.servlet.http.HttpServletRequest, valdator.roi.ejb.common.SessionController, org.apache.struts.action.ActionMapping)
   */
  public ActionForward preLoadTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm,
      HttpServletRequest request, SessionController sessionController, ActionMapping mapping) throws Exception
  {
    ActionForward actionForward = null;

    // A null id or the id "-1" skips all loading. Any other id must parse as a long, or new Long
    // throws a NumberFormatException out of this method.
    if (actionForm.getObjectId() != null && !actionForm.getObjectId().equals("-1"))
    {
      // The object fetched for this id is cast to the calendar client bean, so an id naming
      // another kind of object fails with a ClassCastException.
      String calendarId = actionForm.getObjectId();

      // load calendar values:
      D4wAppCalendarClientBean d4wAppCalendar = (D4wAppCalendarClientBean) sessionController
          .getGlobalObjectById(new Long(calendarId));

      AppCalendarSettingsUtils settingsUtils = new AppCalendarSettingsUtils();
      // The start time, end time, time step and view type read below come from this same helper
      // instance, so this load must run before those getters.
      settingsUtils.loadSettings(calendarId, d4wAppCalendar, sessionController.getLoginUser());

      // Name and description come from the calendar object itself, not from the settings helper.
      actionForm.setAttribute("name", d4wAppCalendar.getName());

      actionForm.setAttribute("startTime", settingsUtils.getStartTime());
      actionForm.setAttribute("endTime", settingsUtils.getEndTime());
      actionForm.setAttribute("timeStep", settingsUtils.getTimeStep());
      actionForm.setAttribute("viewType", settingsUtils.getViewType());

      actionForm.setAttribute("description", d4wAppCalendar.getDescription());
    }

    // Always null here, even after the form has been filled.
    return actionForward;
  }

  /*
   * (non-Javadoc)
   * 
   * @see valdator.roiwebui.editmasks.common.EditMaskLoadActionInterface#postLoadTabValues(valdator.roiwebui.editmasks.common.EditMaskContext,
   *      valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm,
   *      javax.servlet.http.HttpServletRequest, valdator.roi.ejb.common.SessionController, org.apache.struts.action.ActionMapping)
   */
  public ActionForward postLoadTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm,
      HttpServletRequest request, SessionController sessionController, ActionMapping mapping) throws Exception
  {
    // No work is needed after loading.
    return null;
  }
}
