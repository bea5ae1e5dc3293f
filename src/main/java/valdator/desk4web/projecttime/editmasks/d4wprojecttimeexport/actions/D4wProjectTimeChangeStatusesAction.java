/*
 * Reruns the project-time export query using the filters stored in the export form. It then writes
 * the form's target status into the flags attribute of every matched row that is not a summary
 * row. The two helpers turn the form strings into nullable filters, ExportD4wProjectTime fills its
 * result vector, and each record is updated through its own session facade. The request then
 * forwards to finishChangeStatuses, and any exception is printed and shown in a message box
 * instead.
 */
package valdator.desk4web.projecttime.editmasks.d4wprojecttimeexport.actions;

import valdator.desk4web.projecttime.editmasks.d4wprojecttimeexport.actionforms.D4wProjectTimeExportActionForm;
import valdator.desk4web.projecttime.export.ExportD4wProjectTime;
import valdator.desk4web.projecttime.export.beans.ExportD4wProjectTimeBean;
import valdator.desk4web.projecttime.sessionfacade.beans.D4wProjectTimeSessionFacade;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.RoiWebUILogin;
import valdator.roiwebui.msgbox.common.MsgBoxHelper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action Class for D4W Project Time Exporter.
 */
public class D4wProjectTimeChangeStatusesAction extends Action
{
	/**
	 * Executes the Action
	 */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException
	{
		try
		{
			RoiWebUILogin login = RoiWebUILogin.getInstance(request);
			ActionForward actionForward = login.checkSessionTimeOut(mapping);
			// When the timeout check returns a forward, that forward is returned unchanged, so no
			// query or update runs.
			if (actionForward == null)
			{
				D4wProjectTimeExportActionForm actionForm = (D4wProjectTimeExportActionForm) form;
				
				SessionController sessionController = login.getSessionController();
				// The target status is parsed before the query, so a blank or non-numeric value
				// throws NumberFormatException and ends in the message box without touching any
				// record.
				Integer toStatus = new Integer(actionForm.getToStatus());
				
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
				Date fromDate = null;
				// Dates use the yyyyMMdd pattern and parse to midnight of that day in the default
				// time zone. A malformed date throws ParseException, and an empty start falls back
				// to Date(0), the epoch start.
				if (actionForm.getFromDate().length() > 0)
				{
					fromDate = sdf.parse(actionForm.getFromDate());
				}
				else
				{
					fromDate = new Date(0);
				}
				Date toDate = null;
				if (actionForm.getToDate().length() > 0)
				{
					toDate = sdf.parse(actionForm.getToDate());
				}
				else
				{
					// An empty end date means the current moment.
					toDate = new Date();
				}
				
				ExportD4wProjectTime export = new ExportD4wProjectTime(sessionController, request);
				// Each blank filter is passed as null, and the last argument is always null here.
				export.export(fromDate, 
						      toDate, 
						      returnNullOrInteger(actionForm.getStatus()),
					          returnNullOrString(actionForm.getWorkClassification()), 
					          returnNullOrString(actionForm.getWorkman()), 
					          returnNullOrString(actionForm.getWorkmanCompany()),
					          returnNullOrString(actionForm.getCustomerName()), 
					          returnNullOrString(actionForm.getPayScale()), 
					          returnNullOrString(actionForm.getWorkSkill()),
					          returnNullOrString(actionForm.getProjectName()), 
					          null);
				
				
				Vector exportData = export.getVExport();
				int len = exportData.size();
				for (int i = 0; i < len; i++)
				{
					ExportD4wProjectTimeBean exportBean = (ExportD4wProjectTimeBean) exportData.get(i);
					// Summary rows are skipped, so only rows tied to a record get the new status.
					if (!exportBean.getIsSummary())
					{
						// A fresh transactional facade per row loads the record by its id, sets
						// the flags attribute to toStatus and saves it. An exception stops the
						// loop, leaving later rows unchanged by this call.
						D4wProjectTimeSessionFacade projectTimeSessionFacade = new D4wProjectTimeSessionFacade(sessionController);
						projectTimeSessionFacade.setWithTransaction(true);
						projectTimeSessionFacade.setGlobalObject(exportBean.getId());
						projectTimeSessionFacade.setAttribute(GlobalObjectClientBean.FLAGS_ATTRIBUTE, toStatus);
						projectTimeSessionFacade.update();
					}
				}
				
				actionForward = mapping.findForward("finishChangeStatuses");
			}
			return actionForward;
		}
		catch (Exception e)
		{
			e.printStackTrace(System.err);
			MsgBoxHelper msgBoxHelper = new MsgBoxHelper(request, mapping);
			return msgBoxHelper.showFunctionIFMsgBox("",e);
		}
	}
	/**
	 * returns null or String-Value direct
	 * @param value String-Value
	 * @return null or String-Value direct
	 */
	private String returnNullOrString(String value)
	{
		// The value must not be null, since length() is called on it. For example, "" gives null
		// and "abc" is returned as it is.
		if (value.length() > 0)
		{
			return value;
		}
		else
		{
			return null;
		}
	}
	/**
	 * returns null or the Integer-Value of the String-Value
	 * @param value String-Value
	 * @return null or the Integer-Value of the String-Value
	 */
	private Integer returnNullOrInteger(String value)
	{
		// This keeps the same empty-to-null rule, but a non-empty value must be a decimal integer.
		// For example, "3" gives 3, while "x" throws NumberFormatException to execute's catch.
		if (value.length() > 0)
		{
			return new Integer(value);
		}
		else
		{
			return null;
		}
	}
}
