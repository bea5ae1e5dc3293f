/*
 * Turns the extended-search tab's form attributes into a search query. A first pass gathers the
 * names of date attributes from every attribute whose key ends in "_dateAttributes", each holding
 * a comma-separated list. A second pass trims every value, drops empty ones, parses dates as
 * yyyyMMdd and keeps the rest as strings. The resulting map is stored in the session and passed to
 * ExtendedSearchUtils. The query and a CloseTabInfoBean go into request attributes.
 */
package valdator.roiwebui.editmasks.extendedsearch.actions;

import valdator.commons.string.StringUtils;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.extendedsearch.ExtendedSearchUtils;
import valdator.roiwebui.common.WebHelper;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.editmasks.beans.CloseTabInfoBean;
import valdator.roiwebui.editmasks.common.EditMaskContext;
import valdator.roiwebui.editmasks.common.EditMaskSaveActionInterface;

import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ExtendedSearchMainTabSaveAction implements EditMaskSaveActionInterface
{

	@Override
	public ActionForward preSaveTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm, HttpServletRequest request,
			SessionController sessionController, ActionMapping mapping) throws Exception
	{
		ActionForward actionForward = null;

		// The form's attribute list serves as the handler names for makeQuery.
		String[] searchHandlers = actionForm.getAttributeList();

		Hashtable attributes = actionForm.getAttributes();
		Enumeration enu = attributes.keys();
		Hashtable dateAttributes = new Hashtable();
		while (enu.hasMoreElements())
		{
			String key = enu.nextElement().toString();
			// Only the list values are split here; the "_dateAttributes" entries themselves also
			// pass through the second loop as plain strings.
			if (key.endsWith("_dateAttributes"))
			{
				String value = (String) attributes.get(key);
				StringTokenizer st = new StringTokenizer(value, ",");
				while (st.hasMoreTokens())
				{
					dateAttributes.put(st.nextToken(), "");
				}
			}
		}

		// A listed value that does not start with an eight-digit year-month-day makes parse throw
		// ParseException, which ends the save.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

		enu = attributes.keys();
		Hashtable myAttributes = new Hashtable();
		while (enu.hasMoreElements())
		{
			String key = enu.nextElement().toString();
			String value = attributes.get(key).toString().trim();

			if (value == null || value.length() <= 0)
			{
				// empty values are left out of the search
			}
			else if (dateAttributes.containsKey(key))
			{
				myAttributes.put(key, sdf.parse(value));
			}
			else
			{
				myAttributes.put(key, value);
			}
		}

		// The session copy holds the parsed values, with Date objects for the date attributes.
		WebHelper.getSession(request).setAttribute("LastExtendedSearch", myAttributes);

		ExtendedSearchUtils su = new ExtendedSearchUtils();
		String query = su.makeQuery(searchHandlers, myAttributes, sessionController);
		System.err.println("Query: " + query);
		CloseTabInfoBean closeTabInfo = new CloseTabInfoBean();
		// The bean names the current tab and the portal tab and asks for a refresh.
		closeTabInfo.setActualTabNumber(actionForm.getMyTabNumber());
		closeTabInfo.setPortalTabNumber(actionForm.getPortalTabNumber());
		closeTabInfo.setRefresh(true);

		request.setAttribute("CloseTabInfoBean", closeTabInfo);

		StringUtils stringUtils = new StringUtils();
		// Double quotes are masked first, then backslashes; neither marker contains either
		// character, so the second replacement leaves the first markers intact.
		query = stringUtils.strReplace(query, "\"", "XXXhokoXXX");
		query = stringUtils.strReplace(query, "\\", "XXXbackslashXXX");

		request.setAttribute("SearchQuery", query);

		return null;
	}

	@Override
	public ActionForward postSaveTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm, HttpServletRequest request,
			SessionController sessionController, ActionMapping mapping) throws Exception
	{
		return null;
	}

}
