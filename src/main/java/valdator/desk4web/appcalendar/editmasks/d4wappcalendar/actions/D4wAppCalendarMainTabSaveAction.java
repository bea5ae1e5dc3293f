/*
 * Saves the main tab of the calendar edit mask through a transactional
 * D4wAppCalendarSessionFacade. The first comma-separated object id decides the mode: no ids or
 * "-1" creates a calendar in the form's folder, and any other id updates that object. The six form
 * attributes are then written to the facade, with the four numeric ones parsed from strings.
 * Finally a CloseTabInfoBean on the request tells the edit mask to close this tab and refresh.
 */
package valdator.desk4web.appcalendar.editmasks.d4wappcalendar.actions;

import valdator.desk4web.appcalendar.sessionfacade.beans.D4wAppCalendarSessionFacade;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.editmasks.beans.CloseTabInfoBean;
import valdator.roiwebui.editmasks.common.EditMaskContext;
import valdator.roiwebui.editmasks.common.EditMaskSaveActionInterface;

import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class D4wAppCalendarMainTabSaveAction implements EditMaskSaveActionInterface
{
	public ActionForward preSaveTabValues (EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm, HttpServletRequest request, SessionController sessionController, ActionMapping mapping) throws Exception
	{
		ActionForward actionForward = null;
		// The folder is looked up even when updating, where it goes unused, so the folder id must
		// always parse as a Long.
		FolderObjectClientBean folder = (FolderObjectClientBean) sessionController.getGlobalObjectById(new Long (actionForm.getFolderId()));
		D4wAppCalendarSessionFacade appCalendarSessionFacade = new D4wAppCalendarSessionFacade (sessionController);

		appCalendarSessionFacade.setWithTransaction(true);

		boolean create = true;

		// Only the first token is tested, so "-1,5" still creates a new calendar. For "12,15" only
		// object 12 is updated and later ids are ignored.
		if (actionForm.getObjectIds() != null && !"-1".equals(new StringTokenizer(actionForm.getObjectIds(), ",").nextToken()))
		{
			StringTokenizer st = new StringTokenizer(actionForm.getObjectIds(), ",");
			String objectId = st.nextElement().toString();

			appCalendarSessionFacade.setGlobalObject(new Long(objectId));
			create = false;
		}
		else
		{
			appCalendarSessionFacade.setDestinationFolder (folder);
		}

		appCalendarSessionFacade.setAttribute (GlobalObjectClientBean.NAME_ATTRIBUTE, actionForm.getAttribute("name"));		
		// These values arrive as strings. An empty or non-numeric value makes new Integer throw
		// NumberFormatException before create or update is called.
		appCalendarSessionFacade.setAttribute ("DEFAULTDISPLAYSTARTTIME", new Integer((String) actionForm.getAttribute("defaultDisplayStartTime")));
		appCalendarSessionFacade.setAttribute ("DEFAULTDISPLAYENDTIME", new Integer((String) actionForm.getAttribute("defaultDisplayEndTime")));
		appCalendarSessionFacade.setAttribute ("DEFAULTDISPLAYTIMESTEP", new Integer((String) actionForm.getAttribute("defaultDisplayTimeStep")));
		appCalendarSessionFacade.setAttribute ("APPCALENDARTYPE", new Integer((String) actionForm.getAttribute("appCalendarType")));
		appCalendarSessionFacade.setAttribute (GlobalObjectClientBean.DESCRIPTION_ATTRIBUTE, actionForm.getAttribute("description"));

		// Create or update is called only after every attribute has been set on the facade.
		if (create)
		{
			appCalendarSessionFacade.create();
		}
		else
		{
			appCalendarSessionFacade.update();
		}

		// Carries the form's own tab number and portal tab number, with refresh set, so the edit
		// mask knows which tab to close and reload.
		CloseTabInfoBean closeTabInfo = new CloseTabInfoBean();

		closeTabInfo.setActualTabNumber(actionForm.getMyTabNumber());
		closeTabInfo.setPortalTabNumber(actionForm.getPortalTabNumber());
		closeTabInfo.setRefresh(true);
		request.setAttribute("CloseTabInfoBean", closeTabInfo);

		return null;
	}

	public ActionForward postSaveTabValues (EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm, HttpServletRequest request, SessionController sessionController, ActionMapping mapping) throws Exception
	{
		return null;
	}
}
