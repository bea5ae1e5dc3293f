/*
 * Loads the users linked to an existing appointment for its invitations tab. preLoadTabValues
 * finds the appointment id on the form and resolves its calendar id, either from the form or from
 * the appointment's own calendar. It then asks the "getUserAppFeedback" web service for the
 * feedback entries. Each entry's user name is turned into a UserBean whose id comes from the
 * session controller. The list is always stored under "userList", and it is empty for a new
 * appointment or when the call fails. postLoadTabValues does nothing.
 */
package valdator.desk4web.appcalendar.editmasks.d4wappcalendarapp.actions;

import valdator.desk4web.appcalendar.common.AppCalendarWSUtils;
import valdator.desk4web.appcalendar.editmasks.d4wappcalendarapp.beans.UserBean;
import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarAppClientBean;
import valdator.desk4web.appcalendar.webservices.beans.GetUserAppFeedbackRequestBean;
import valdator.desk4web.appcalendar.webservices.beans.GetUserAppFeedbackResponseBean;
import valdator.desk4web.appcalendar.webservices.beans.UserAppFeedbackBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.editmasks.common.EditMaskContext;
import valdator.roiwebui.editmasks.common.EditMaskLoadActionInterface;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class D4wAppCalendarAppInvitationsTabLoadAction implements EditMaskLoadActionInterface
{
	
	public D4wAppCalendarAppInvitationsTabLoadAction()
	{
		super();
	}

	public ActionForward preLoadTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm,
			HttpServletRequest request, SessionController controller, ActionMapping mapping) throws Exception
	{
		ActionForward actionForward = null;

		// get ObjectId
		String objectId = null;
		// objectId stays null when the form has no ids, when the ids equal "-1", or when an
		// "action" attribute is present. In those cases no lookup runs and an empty list is
		// stored.
		if (actionForm.getObjectIds() != null && !actionForm.getObjectIds().equals("-1")
				&& actionForm.getAttribute("action") == null)
		{
			objectId = actionForm.getObjectIds();
		}
		
		// get user list
		ArrayList userList = new ArrayList();
		if (objectId != null && objectId.length() > 0)
		{
			String calendarId = "";
			if (actionForm.getAttribute("calendarId") != null)
			{
				calendarId = actionForm.getAttribute("calendarId").toString();
			}
			// The appointment object is loaded only when the form did not carry a calendarId, and
			// only to read the id of its calendar.
			if (calendarId.length() == 0)
			{
				D4wAppCalendarAppClientBean app = (D4wAppCalendarAppClientBean) controller.getGlobalObjectById(new Long(objectId));
				calendarId = app.getAppCalendar().getId().toString().toString();
			}

			GetUserAppFeedbackRequestBean requestBean = new GetUserAppFeedbackRequestBean();
			ObjectLookupBean calendar = new ObjectLookupBean();
			calendar.setObjectId(new Long(calendarId));
			requestBean.setCalendar(calendar);
			ObjectLookupBean calendarApp = new ObjectLookupBean();
			calendarApp.setObjectId(new Long(objectId));
			requestBean.setCalendarApp(calendarApp);

			UserAppFeedbackBean[] feedbackBean = null;
			
			AppCalendarWSUtils wsUtils = new AppCalendarWSUtils();
			// Any Throwable from the service call is printed to standard error and swallowed.
			// feedbackBean then stays null, so the tab gets an empty list instead of an error.
			try
			{
				GetUserAppFeedbackResponseBean responseBean = (GetUserAppFeedbackResponseBean) wsUtils.callWebService(controller,
						"D4wAppCalendarServices", "getUserAppFeedback", GetUserAppFeedbackResponseBean.class,
						requestBean);
				feedbackBean = responseBean.getUserAppFeedbackBeans();
			}
			catch (Throwable e1)
			{
				e1.printStackTrace(System.err);
			}

			if (feedbackBean != null)
			{
				int len = feedbackBean.length;
				// Users are added in the order of the response array, and each id is found by
				// looking up the user name through the controller.
				for (int i = 0; i < len; i++)
				{
					String userName = feedbackBean[i].getUserName();
					UserBean userBean = new UserBean();
					userBean.setId(controller.getUserByName(userName).getId());
					userBean.setName(userName);
					userList.add(userBean);
				}
			}
		}
		// The attribute is set on every path, including when the list is empty.
		actionForm.setAttribute("userList", userList);

		return actionForward;
	}

	public ActionForward postLoadTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm,
			HttpServletRequest request, SessionController controller, ActionMapping mapping) throws Exception
	{
		return null;
	}
}
