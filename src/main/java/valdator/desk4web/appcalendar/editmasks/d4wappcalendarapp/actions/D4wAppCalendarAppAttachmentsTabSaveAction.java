/*
 * Copies the attachments chosen on the attachments tab into the pending create or update request,
 * which the edit mask context holds under "requestBean". The form's "attachmentList" string is
 * split on the "$//$" separator into an array. A single token starting with "-1" becomes an empty
 * array, and a missing attribute leaves the array null.
 */
package valdator.desk4web.appcalendar.editmasks.d4wappcalendarapp.actions;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.commons.string.StringUtils;
import valdator.desk4web.appcalendar.webservices.beans.CreateD4wAppCalendarAppRequestBean;
import valdator.desk4web.appcalendar.webservices.beans.UpdateD4wAppCalendarAppRequestBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.editmasks.common.EditMaskContext;
import valdator.roiwebui.editmasks.common.EditMaskSaveActionInterface;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class D4wAppCalendarAppAttachmentsTabSaveAction implements EditMaskSaveActionInterface
{
	public ActionForward preSaveTabValues (EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm, HttpServletRequest request, SessionController sessionController, ActionMapping mapping) throws Exception
	{
		ActionForward actionForward = null;
		String attachmentList = (String) actionForm.getAttribute("attachmentList");
		String[] attachments = null;
		StringUtils stringUtils = new StringUtils();

		if (attachmentList != null)
		{
			ArrayList tokens = stringUtils.tokenizer(attachmentList, "$//$");
			int count = tokens.size();

			// "-1" gives one token and an empty array, which clears the attachments, while
			// "12$//$15" gives {"12","15"}. "-1$//$12" has two tokens, so it is copied as is, "-1"
			// included.
			if (count <= 1 && attachmentList.startsWith("-1"))
			{
				if (attachmentList.startsWith("-1"))
				{
					attachments = new String[0];
				}
			}
			else
			{
				attachments = new String[count];
	
				int i = 0;
	
				for (Iterator iterator = tokens.iterator(); iterator.hasNext(); )
				{
					String oneAttachment = (String) iterator.next();
	
					attachments[i] = oneAttachment;
					i++;
				}
			}			
		}

		DynaGenericRequestBean reqBean = (DynaGenericRequestBean) editMaskContext.getAttribute("requestBean");

		// Any request bean that is not an update request is cast to a create request, and another
		// type throws ClassCastException. A null bean passes the cast, but the setAttachments call
		// then throws NullPointerException.
		if (reqBean instanceof UpdateD4wAppCalendarAppRequestBean)
		{
			UpdateD4wAppCalendarAppRequestBean requestBean = (UpdateD4wAppCalendarAppRequestBean) reqBean;
			requestBean.setAttachments(attachments);
		}
		else
		{
			CreateD4wAppCalendarAppRequestBean requestBean = (CreateD4wAppCalendarAppRequestBean) reqBean;
			requestBean.setAttachments(attachments);
		}

		return null;
	}

	public ActionForward postSaveTabValues (EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm, HttpServletRequest request, SessionController sessionController, ActionMapping mapping) throws Exception
	{
		return null;
	}
}
