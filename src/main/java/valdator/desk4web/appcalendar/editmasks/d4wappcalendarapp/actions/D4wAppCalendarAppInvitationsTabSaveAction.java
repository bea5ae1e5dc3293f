/*
 * Copies the invitations tab into the pending create or update request bean held in
 * editMaskContext under "requestBean", so that bean must already be there. The form's "userList"
 * is a comma-separated string of user ids, which is turned into user names for addToUser, with the
 * login user's name always first. For an update, ids in "originalUserList" that are missing from
 * the new list become names in deleteUserFromApp. postSaveTabValues does nothing.
 */
package valdator.desk4web.appcalendar.editmasks.d4wappcalendarapp.actions;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.desk4web.appcalendar.webservices.beans.CreateD4wAppCalendarAppRequestBean;
import valdator.desk4web.appcalendar.webservices.beans.UpdateD4wAppCalendarAppRequestBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.editmasks.common.EditMaskContext;
import valdator.roiwebui.editmasks.common.EditMaskSaveActionInterface;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class D4wAppCalendarAppInvitationsTabSaveAction implements EditMaskSaveActionInterface
{
	public ActionForward preSaveTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm,
			HttpServletRequest request, SessionController controller, ActionMapping mapping) throws Exception
	{
		ActionForward actionForward = null;

		String invitationDescription = actionForm.getAttribute("invitationDescription").toString();

		String creator = controller.getLoginUser().getName();

		// get addToUser array
		String userList = actionForm.getAttribute("userList").toString();
		Hashtable addToUserHash = new Hashtable();
		String[] addToUser = null;

		// A list starting with "-1||" counts as no chosen users, so addToUser holds only the
		// creator.
		if (!userList.startsWith("-1||"))
		{
			StringTokenizer st = new StringTokenizer(userList, ",");
			int len = st.countTokens();

			// One extra slot holds the creator at index 0. For example, "12,15" gives [creator,
			// name of 12, name of 15]. A token that is not a number makes new Long throw
			// NumberFormatException.
			addToUser = new String[len + 1];
			addToUser[0] = creator;
			for (int i = 0; i < len; i++)
			{
				Long userId = new Long(st.nextToken());
				addToUser[i + 1] = controller.getGlobalObjectById(userId).getName();
				// The hash only records which ids were chosen, so the update branch can spot
				// removed users; its values are unused.
				addToUserHash.put(userId, "");
			}
		}
		else
		{
			addToUser = new String[1];
			addToUser[0] = creator;
		}

		// get deleteUserFromApp
		DynaGenericRequestBean reqBean = (DynaGenericRequestBean) editMaskContext.getAttribute("requestBean");
		// Any bean that is not an update request is cast to a create request, which throws
		// ClassCastException if it is neither.
		if (reqBean instanceof UpdateD4wAppCalendarAppRequestBean)
		{
			UpdateD4wAppCalendarAppRequestBean requestBean = (UpdateD4wAppCalendarAppRequestBean) reqBean;
			requestBean.setInvitationDescription(invitationDescription);
			requestBean.setAddToUser(addToUser);

			String orginalUserList = actionForm.getAttribute("originalUserList").toString();

			ArrayList deletedUserList = new ArrayList();
			// Strings of length 0 or 1 are not parsed. Example: original "12,15,20" and new
			// "12,15" give a deleted list of [20], which is then turned into that user's name.
			if (orginalUserList.length() > 1)
			{
				StringTokenizer st = new StringTokenizer(orginalUserList, ",");
				int len = st.countTokens();
				for (int i = 0; i < len; i++)
				{
					Long userId = new Long(st.nextToken());
					if (!addToUserHash.containsKey(userId))
					{
						deletedUserList.add(userId);
					}
				}
			}

			// deletedUsers stays null when nobody was removed, so the request receives null rather
			// than an empty array.
			String[] deletedUsers = null;
			int deletedUserListLen = deletedUserList.size();
			if (deletedUserListLen > 0)
			{
				deletedUsers = new String[deletedUserListLen];
				for (int i = 0; i < deletedUserListLen; i++)
				{
					deletedUsers[i] = controller.getGlobalObjectById((Long) deletedUserList.get(i)).getName();
				}
			}
			requestBean.setDeleteUserFromApp(deletedUsers);
		}
		else
		{
			CreateD4wAppCalendarAppRequestBean requestBean = (CreateD4wAppCalendarAppRequestBean) reqBean;
			requestBean.setInvitationDescription(invitationDescription);
			requestBean.setAddToUser(addToUser);
		}

		return actionForward;
	}

	public ActionForward postSaveTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm,
			HttpServletRequest request, SessionController controller, ActionMapping mapping) throws Exception
	{
		return null;
	}
}
