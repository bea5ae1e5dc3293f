/*
 * Prepares the main tab of an appointment edit mask, for either a new or an existing appointment.
 * With no object id, it builds the list of calendars the user may add items to and marks the one
 * matching "calendarId" as selected. It stops with a message box when no calendar exists and with
 * a no-access forward when none is allowed. With an object id, it checks edit access, fetches the
 * appointment through the "getAppointment" web service and copies its fields into form attributes.
 * For a new appointment it fills in default start and end times. A time of day is split into an
 * hour attribute counted in seconds and a separate minute attribute.
 */
package valdator.desk4web.appcalendar.editmasks.d4wappcalendarapp.actions;

import valdator.desk4web.appcalendar.beans.CalendarBean;
import valdator.desk4web.appcalendar.common.AppCalendarWSUtils;
import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarAppClientBean;
import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarClientBean;
import valdator.desk4web.appcalendar.webservices.beans.AppCalendarAppointmentBean;
import valdator.desk4web.appcalendar.webservices.beans.GetAppointmentRequestBean;
import valdator.desk4web.appcalendar.webservices.beans.GetAppointmentResponseBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.common.AccessLevel;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.editmasks.actionforms.EditMaskNoAccessActionForm;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.editmasks.common.EditMaskContext;
import valdator.roiwebui.editmasks.common.EditMaskHelper;
import valdator.roiwebui.editmasks.common.EditMaskLoadActionInterface;
import valdator.roiwebui.msgbox.common.MsgBoxHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class D4wAppCalendarAppMainTabLoadAction implements EditMaskLoadActionInterface
{

	public ActionForward preLoadTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm,
			HttpServletRequest request, SessionController controller, ActionMapping mapping) throws Exception
	{
		ActionForward actionForward = null;

		// get ObjectId
		String objectId = null;
		// objectId stays null when the form has no ids, when the ids equal "-1", or when an
		// "action" attribute is present; that path is treated as creating a new appointment.
		if (actionForm.getObjectIds() != null && !actionForm.getObjectIds().equals("-1")
				&& actionForm.getAttribute("action") == null)
		{
			objectId = actionForm.getObjectIds();
		}

		// The calendarId from the form serves both to preselect a calendar in the list and to
		// address the web service call for an existing appointment.
		String calendarId = "";
		if (actionForm.getAttribute("calendarId") != null)
		{
			calendarId = actionForm.getAttribute("calendarId").toString();
		}

		// get calendar list
		ArrayList calendarList = null;

		// get calendarList
		if (objectId == null)
		{
			// Fetches every object of the calendar class, since all the filter arguments are null.
			SuperObjectClientBean[] allCalendars = controller.getSuperObjectByAttributes(controller, controller
					.getClassObject(D4wAppCalendarClientBean.CLASS_NAME), null, null, null, null, null, null, null);

			// With no calendars at all, the method returns a message box before any form attribute
			// is set.
			if (allCalendars == null || allCalendars.length == 0)
			{
				MsgBoxHelper msgBoxHelper = new MsgBoxHelper(request, mapping);
				return msgBoxHelper.showActualFrameMsgBox("valdator.desk4web.appcalendar.editmask.appcalendar.NoCalendarIsAvailable");
			}

			calendarList = new ArrayList();
			int len = allCalendars.length;
			for (int i = 0; i < len; i++)
			{
				String cId = allCalendars[i].getId().toString();
				CalendarBean calendarBean = new CalendarBean();
				calendarBean.setId(cId);
				calendarBean.setName(((GlobalObjectClientBean) allCalendars[i]).getDisplayName());
				// Selection compares ids as strings, so an empty calendarId selects nothing.
				if (cId.equals(calendarId))
				{
					calendarBean.setIsSelected(true);
				}
				else
				{
					calendarBean.setIsSelected(false);
				}

				// only calendars the user may add entries to
				if (((GlobalObjectClientBean) allCalendars[i]).checkEffectiveAccess(AccessLevel.ADDITEM))
				{
					calendarList.add(calendarBean);
				}
			}

			// Calendars exist but the user may add to none of them. The no-access form is put on
			// the request, and that forward is returned.
			if (calendarList.size() == 0)
			{
				EditMaskNoAccessActionForm actionForm2 = new EditMaskNoAccessActionForm();
				actionForm2.setMessage("valdator.desk4web.appcalendar.editmask.appcalendarapp.NoCalendar");
				request.setAttribute("EditMaskNoAccessActionForm", actionForm2);
				return mapping.findForward("showEditMaskNoAccess");
			}

		}
		// For an existing appointment calendarList is still null, and it is stored as null.
		actionForm.setAttribute("calendarList", calendarList);

		if (objectId != null)
		{
			EditMaskHelper editMaskHelper = new EditMaskHelper();
			String errorMsg = "valdator.desk4web.appcalendar.editmask.appcalendar.NoAccess";
			// A non-null forward from the helper means access is refused, and it is returned at
			// once.
			actionForward = editMaskHelper.checkObjectEditAccess(request, mapping, controller, objectId, errorMsg);
			if (actionForward != null)
			{
				return actionForward;
			}

			// The appointment object is read only when the form gave no calendarId.
			if (calendarId.length() == 0)
			{
				D4wAppCalendarAppClientBean app = (D4wAppCalendarAppClientBean) controller.getGlobalObjectById(new Long(objectId));
				calendarId = app.getAppCalendar().getId().toString().toString();
			}

			// read calendarApp
			GetAppointmentRequestBean requestBean = new GetAppointmentRequestBean();
			ObjectLookupBean calendar = new ObjectLookupBean();
			calendar.setObjectId(new Long(calendarId));
			requestBean.setCalendar(calendar);
			ObjectLookupBean calendarApp = new ObjectLookupBean();
			calendarApp.setObjectId(new Long(objectId));
			requestBean.setCalendarApp(calendarApp);

			AppCalendarAppointmentBean appointmentBean = null;

			AppCalendarWSUtils wsUtils = new AppCalendarWSUtils();
			// A failing web service call is logged and then ends loading with an exception.
			try
			{
				GetAppointmentResponseBean responseBean = (GetAppointmentResponseBean) wsUtils.callWebService(
						controller, "D4wAppCalendarServices", "getAppointment", GetAppointmentResponseBean.class,
						requestBean);
				appointmentBean = responseBean.getAppointment();
			}
			catch (Throwable e1)
			{
				e1.printStackTrace(System.err);
				// The Throwable is wrapped because the method only declares Exception.
				throw new Exception(e1);
			}

			// If the response holds no appointment, no fields are set and the method returns null.
			if (appointmentBean != null)
			{
				actionForm.setAttribute("shortDescription", appointmentBean.getShortDescription());

				// startdate-date and time
				GregorianCalendar appStartDate = new GregorianCalendar();
				appStartDate.setTime(appointmentBean.transientGetAppStartDate());
				actionForm.setAttribute("appointmentStartDate", appointmentBean.transientGetAppStartDate());
				// The hour is stored as seconds since midnight. For example, 14:30 gives Hour
				// 50400 and Minute 30.
				actionForm.setAttribute("appointmentStartDate_Hour", new Integer(appStartDate.get(Calendar.HOUR_OF_DAY) * 3600));
				actionForm.setAttribute("appointmentStartDate_Minute", new Integer(appStartDate.get(Calendar.MINUTE)));

				// enddate-date and time
				GregorianCalendar appEndDate = new GregorianCalendar();
				appEndDate.setTime(appointmentBean.transientGetAppEndDate());
				actionForm.setAttribute("appointmentEndDate", appointmentBean.transientGetAppEndDate());
				actionForm.setAttribute("appointmentEndDate_Hour", new Integer(appEndDate.get(Calendar.HOUR_OF_DAY) * 3600));
				actionForm.setAttribute("appointmentEndDate_Minute", new Integer(appEndDate.get(Calendar.MINUTE)));

				actionForm.setAttribute("appointmentType", new Integer(appointmentBean.getAppTyp()));
				actionForm.setAttribute("reminderState", new Integer(appointmentBean.getReminder()));

				actionForm.setAttribute("appointmentRepeatType", new Integer(appointmentBean.getAppRepeatType()));

				// When the repeat end date string equals this fixed value, the form gets an empty
				// string instead of a date.
				if(appointmentBean.getAppRepeatEndDateString().equals("00010101000000")){
					actionForm.setAttribute("appointmentRepeatEndDate", "");
				}
				else{
					actionForm.setAttribute("appointmentRepeatEndDate", appointmentBean.transientGetAppRepeatEndDate());
				}

				actionForm.setAttribute("longDescription", appointmentBean.getLongDescription());

				actionForm.setAttribute("invitationDescription", appointmentBean
						.getInvitationDescription());

				actionForm.setAttribute("private", new Boolean(appointmentBean.getAppPrivate()));

				actionForm.setAttribute("internalType", new Integer(appointmentBean.getAppInternalType()));
				actionForm.setAttribute("status", new Integer(appointmentBean.getAppStatus()));

				editMaskContext.setAttribute("appointmentBean", appointmentBean);
			}
		}
		else
		{
			// for new appCalendarApp

			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
			GregorianCalendar startDate = new GregorianCalendar();
			// A supplied start is parsed as yyyyMMddHHmm. For example, a value ending in "0915"
			// gives Hour 32400 and Minute 15. A value that does not parse makes ParseException
			// leave the method.
			if (actionForm.getAttribute("appointmentStartDate") != null)
			{
				String appStartDate = actionForm.getAttribute("appointmentStartDate").toString();
				startDate.setTime(sdf.parse(appStartDate));
				actionForm.setAttribute("appointmentStartDate_Minute", new Integer(startDate.get(Calendar.MINUTE)));
			}
			else
			{
				// Without a supplied start, the start is the current time. The minute attribute is
				// 0 while the hour comes from the clock, so the tab shows the start of the current
				// hour.
				actionForm.setAttribute("appointmentStartDate_Minute", new Integer(0));
			}
			actionForm.setAttribute("appointmentStartDate", startDate.getTime());
			actionForm.setAttribute("appointmentStartDate_Hour", new Integer(startDate.get(Calendar.HOUR_OF_DAY) * 3600));

			actionForm.setAttribute("appointmentEndDate", startDate.getTime());
			// The end date equals the start date, with the hour one step later. At 23 o'clock this
			// gives 86400, which is 24 × 3600. No end minute attribute is set here.
			actionForm.setAttribute("appointmentEndDate_Hour", new Integer((startDate.get(Calendar.HOUR_OF_DAY) + 1) * 3600));

			actionForm.setAttribute("internalType", new Integer(0));
		}
		return actionForward;
	}

	public ActionForward postLoadTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm,
			HttpServletRequest request, SessionController controller, ActionMapping mapping) throws Exception
	{
		return null;
	}

}
