package valdator.desk4web.appcalendar.editmasks.d4wappcalendarsettings.actions;

import valdator.desk4web.appcalendar.ejb.common.AppCalendarSettingsUtils;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.editmasks.beans.CloseTabInfoBean;
import valdator.roiwebui.editmasks.common.EditMaskContext;
import valdator.roiwebui.editmasks.common.EditMaskSaveActionInterface;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class saves the values for the main tab of the calendar settings. Here we save the view settings of the
 * calendar (start time, end time, time step and view type).
 * 
 */
public class D4wAppCalendarSettingsMainTabSaveAction implements EditMaskSaveActionInterface
{
  /*
   * (non-Javadoc)
   * 
   * @see valdator.roiwebui.editmasks.common.EditMaskSaveActionInterface#preSaveTabValues(valdator.roiwebui.editmasks.common.EditMaskContext,
   *      valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm,
   *      javax.servlet.http.HttpServletRequest, valdator.roi.ejb.common.SessionController, org.apache.struts.action.ActionMapping)
   */
  public ActionForward preSaveTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm,
      HttpServletRequest request, SessionController sessionController, ActionMapping mapping) throws Exception
  {
    ActionForward actionForward = null;

    // save settings values:

    String calendarId = actionForm.getObjectId();
    
    AppCalendarSettingsUtils settingsUtils = new AppCalendarSettingsUtils();
    // Each attribute must be a String holding a decimal integer. Null, empty or non-numeric text
    // throws NumberFormatException before anything is saved, and a non-String value throws
    // ClassCastException. No range check is done here.
    settingsUtils.setStartTime(new Integer((String)actionForm.getAttribute("startTime")));
    settingsUtils.setEndTime(new Integer((String)actionForm.getAttribute("endTime")));
    settingsUtils.setTimeStep(new Integer((String)actionForm.getAttribute("timeStep")));
    settingsUtils.setViewType(new Integer((String)actionForm.getAttribute("viewType")));

    // The calendar id is passed on exactly as the form holds it.
    settingsUtils.saveSettings(calendarId, sessionController);
    
    // set the closeTabInfo bean for closing the tab and refreshing
    // the calling tab or page
    CloseTabInfoBean closeTabInfo = new CloseTabInfoBean();
    // This runs only after saveSettings has returned, so a failed save leaves the request without
    // close information and the tab stays open.
    closeTabInfo.setActualTabNumber(actionForm.getMyTabNumber());
    closeTabInfo.setPortalTabNumber(actionForm.getPortalTabNumber());
    closeTabInfo.setRefresh(true);
    // The tab is closed and the calling tab or page is refreshed only through this request
    // attribute.
    request.setAttribute("CloseTabInfoBean", closeTabInfo);

    return actionForward;
  }

  /*
   * (non-Javadoc)
   * 
   * @see valdator.roiwebui.editmasks.common.EditMaskSaveActionInterface#postSaveTabValues(valdator.roiwebui.editmasks.common.EditMaskContext,
   *      valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm,
   *      javax.servlet.http.HttpServletRequest, valdator.roi.ejb.common.SessionController, org.apache.struts.action.ActionMapping)
   */
  public ActionForward postSaveTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm,
      HttpServletRequest request, SessionController sessionController, ActionMapping mapping) throws Exception
  {
    return null;
  }
}
