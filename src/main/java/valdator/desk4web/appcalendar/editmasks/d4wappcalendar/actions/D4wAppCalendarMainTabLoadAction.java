/*
 * Fills the main tab of the calendar edit mask before it is shown. Path information is handled
 * first. For an existing calendar, meaning an object id other than "-1", the object is loaded and
 * edit access is checked. Its name, display start and end time, time step, calendar type and
 * description are then copied into the form's attributes, with the numeric ones boxed as Integer.
 * For a new calendar the form is left untouched.
 */
package valdator.desk4web.appcalendar.editmasks.d4wappcalendar.actions;

import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.editmasks.common.EditMaskContext;
import valdator.roiwebui.editmasks.common.EditMaskHelper;
import valdator.roiwebui.editmasks.common.EditMaskLoadActionInterface;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class D4wAppCalendarMainTabLoadAction implements EditMaskLoadActionInterface 
{
	public ActionForward preLoadTabValues (EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm, HttpServletRequest request, SessionController sessionController, ActionMapping mapping) throws Exception
	{
		ActionForward actionForward = null;
		EditMaskHelper editMaskHelper = new EditMaskHelper();
		
		// Runs for new and existing calendars alike, before the object id is examined.
		editMaskHelper.handlePathInfos(sessionController, request, actionForm);
		
		if (actionForm.getObjectIds() != null && !actionForm.getObjectIds().equals("-1"))
		{
			String objectId = actionForm.getObjectIds();			
			// The object is fetched before the access check. A non-numeric id makes new Long throw
			// NumberFormatException.
			GlobalObjectClientBean globalObject = sessionController.getGlobalObjectById (new Long(objectId));

			actionForward = editMaskHelper.checkObjectEditAccess (request, mapping, sessionController, objectId, "valdator.desk4web.appcalendar.editmask.appcalendar.NoAccess");
			
			// A non-null forward from the access check means editing is refused. It is returned at
			// once and no attributes are filled.
			if (actionForward != null)
			{
				return actionForward;
			}

			// The cast assumes the id names a D4wAppCalendarClientBean; any other object type
			// throws ClassCastException.
			D4wAppCalendarClientBean d4wAppCalendar = (D4wAppCalendarClientBean) globalObject;
			
			actionForm.setAttribute ("name", d4wAppCalendar.getName());				
			actionForm.setAttribute ("defaultDisplayStartTime", new Integer(d4wAppCalendar.getDefaultDisplayStartTime()));
			actionForm.setAttribute ("defaultDisplayEndTime", new Integer(d4wAppCalendar.getDefaultDisplayEndTime()));
			actionForm.setAttribute ("defaultDisplayTimeStep", new Integer(d4wAppCalendar.getDefaultDisplayTimeStep()));
			actionForm.setAttribute ("appCalendarType", new Integer(d4wAppCalendar.getAppCalendarType()));
			actionForm.setAttribute ("description", d4wAppCalendar.getDescription());			
		}
		
		// Apart from the refused-access forward above, the load always returns null, so the edit
		// mask carries on normally.
		return null;

	}

	public ActionForward postLoadTabValues (EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm, HttpServletRequest request, SessionController sessionController, ActionMapping mapping) throws Exception
	{
		return null;
	}
}
