/*
 * Builds the attachment list for the attachments tab of the appointment edit mask. If the edit
 * mask context holds an appointment bean, its attachment ids are used. Otherwise the form's
 * comma-separated object ids are used, but only when they are not "-1" and the form's action is
 * "allowAttachments"; the ids are then cleared from the form. Each id becomes an AttachmentBean
 * holding the id as a string and the object's display name. The list, or null when neither source
 * applies, is stored as the form's "attachmentList" attribute.
 */
package valdator.desk4web.appcalendar.editmasks.d4wappcalendarapp.actions;

import valdator.desk4web.appcalendar.editmasks.d4wappcalendarapp.beans.AttachmentBean;
import valdator.desk4web.appcalendar.webservices.beans.AppCalendarAppointmentBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.WebHelper;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.editmasks.common.EditMaskContext;
import valdator.roiwebui.editmasks.common.EditMaskLoadActionInterface;
import valdator.webcomponents.common.WebContext;

import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class D4wAppCalendarAppAttachmentsTabLoadAction implements EditMaskLoadActionInterface 
{
	public ActionForward preLoadTabValues (EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm, HttpServletRequest request, SessionController sessionController, ActionMapping mapping) throws Exception
	{
		ActionForward actionForward = null;
		AppCalendarAppointmentBean appointmentBean = (AppCalendarAppointmentBean) editMaskContext.getAttribute("appointmentBean");
		ArrayList attachmentList = null;

		if (appointmentBean != null)
		{
			WebContext webContext = WebContext.getInstance(request);
			WebHelper webHelper = new WebHelper();

			// A null attachment array leaves the list null rather than empty.
			long[] attachments = appointmentBean.getAttachments();

			if (attachments != null)
			{
				attachmentList = new ArrayList();

				int len = attachments.length;

				for (int i = 0; i < len; i++)
				{
					// Each object is fetched one at a time so that its display name can be worked
					// out.
					GlobalObjectClientBean attachmentObject = sessionController.getGlobalObjectById(new Long (attachments[i]));
					AttachmentBean attachmentBean = new AttachmentBean();

					attachmentBean.setObjectId(new Long (attachments[i]).toString());
					attachmentBean.setName (webHelper.getObjectDisplayName(webContext, attachmentObject));
					attachmentList.add(attachmentBean);
				}
			}
		}
		else if (actionForm.getObjectIds() != null && !actionForm.getObjectIds().equals("-1") && actionForm.getAttribute("action") != null && actionForm.getAttribute("action").equals("allowAttachments"))
		{
			WebContext webContext = WebContext.getInstance(request);
			WebHelper webHelper = new WebHelper();

			attachmentList = new ArrayList();

			StringTokenizer st = new StringTokenizer (actionForm.getObjectIds(), ",");
			// The token count fixes the loop length. For example, "7,9" gives two beans, one for 7
			// and one for 9, in that order.
			int len = st.countTokens();

			for (int i = 0; i < len; i++)
			{
				Long id = new Long (st.nextToken());
				GlobalObjectClientBean attachmentObject = sessionController.getGlobalObjectById(id);
				AttachmentBean attachmentBean = new AttachmentBean();

				attachmentBean.setObjectId(id.toString());
				attachmentBean.setName (webHelper.getObjectDisplayName(webContext, attachmentObject));
				attachmentList.add(attachmentBean);
			}

			// The ids are cleared after use, so later steps find no object ids on the form.
			actionForm.setObjectIds(null);
		}

		// Set on every call, which replaces any earlier list, with null when no source applied.
		actionForm.setAttribute("attachmentList", attachmentList);

		return null;
	}

	public ActionForward postLoadTabValues (EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm, HttpServletRequest request, SessionController sessionController, ActionMapping mapping) throws Exception
	{
		return null;
	}
}
