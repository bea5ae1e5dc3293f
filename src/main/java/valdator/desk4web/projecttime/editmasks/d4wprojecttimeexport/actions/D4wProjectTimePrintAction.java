/*
 * Runs the project-time export query with the filters from the export form and hands the
 * unfiltered result vector back through that form. execute checks the session, turns the form
 * strings into a date range, and builds nullable filters with the two helpers. It lets
 * ExportD4wProjectTime fill its vector, stores it with setExportData and forwards to
 * showPrintPage. Any exception is printed and turned into a message box.
 */
package valdator.desk4web.projecttime.editmasks.d4wprojecttimeexport.actions;

import valdator.desk4web.projecttime.editmasks.d4wprojecttimeexport.actionforms.D4wProjectTimeExportActionForm;
import valdator.desk4web.projecttime.export.ExportD4wProjectTime;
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
public class D4wProjectTimePrintAction extends Action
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
			// When the timeout check yields a forward, it is returned unchanged and no query runs.
			ActionForward actionForward = login.checkSessionTimeOut(mapping);
			if (actionForward == null)
			{
				D4wProjectTimeExportActionForm actionForm = (D4wProjectTimeExportActionForm) form;
				
				SessionController sessionController = login.getSessionController();
				
				ExportD4wProjectTime export = new ExportD4wProjectTime(sessionController, request);
				
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
				Date fromDate = null;
				// Dates are read as yyyyMMdd, and a malformed value throws ParseException, caught
				// below. An empty start becomes Date(0), the epoch start.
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
					// An empty end date means now.
					toDate = new Date();
				}
				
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
				
				// The rows go to the page as the export produced them, summary rows included,
				// since nothing is filtered here.
				actionForm.setExportData(exportData);
				
				actionForward = mapping.findForward("showPrintPage");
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
		// The value must be non-null because length() is called on it. An empty string maps to
		// null, so an unfilled field is passed to the export as null.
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
		// A non-empty value must be a decimal integer. For example, "2" gives 2, while anything
		// else throws NumberFormatException, which is handled by execute's catch.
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
