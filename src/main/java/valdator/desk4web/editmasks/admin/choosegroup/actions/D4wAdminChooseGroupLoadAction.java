/*
 * Builds the option list for a group-choice field and stores it as the form attribute "groupList".
 * The MetaDbGroupList parameter is resolved into a MetaDb path, and parallel arrays of texts,
 * values and optional group names are read beneath it. Each entry may be filtered by whether the
 * user in the userName attribute belongs to its group. Whichever entry matches the current or
 * default value is marked selected. The save hook for this mask does not use the list.
 */
package valdator.desk4web.editmasks.admin.choosegroup.actions;

import valdator.agceptit.metadb.client.common.MetaDb;
import valdator.commons.string.StringUtils;
import valdator.roi.ejb.client.beans.DirectoryGroupObjectClientBean;
import valdator.roi.ejb.client.beans.DirectoryObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.ListInfoBean;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.editmasks.common.EditMaskContext;
import valdator.roiwebui.editmasks.common.EditMaskLoadActionInterface;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class D4wAdminChooseGroupLoadAction implements EditMaskLoadActionInterface {
	public D4wAdminChooseGroupLoadAction() {
	}

	public org.apache.struts.action.ActionForward
		preLoadTabValues(
			EditMaskContext editMaskContext,
			GenericEditMaskActionForm actionForm,
			HttpServletRequest request,
			SessionController sessionController,
			ActionMapping mapping)
		throws Exception {

		org.apache.struts.action.ActionForward actionForward = null;

		// Filter: null keeps every entry, "HasUser" keeps groups containing the user, and
		// "HasNotUser" keeps groups without them. Any other value drops every entry.
		String filter = (String)actionForm.getParameter("Filter");


		String parameter = (String)actionForm.getParameter("MetaDbGroupList");


		StringUtils sU = new StringUtils();
		if (parameter != null)
		{
			String attributeName = null;
			// Placeholders are replaced by form attributes, so "Groups/${dept}" with dept "Sales"
			// reads from "Groups/Sales".
			while ((attributeName = sU.getStringFrommTrenner(parameter, "${", "}", 1)) != null)
			{
				String value2 = (String)actionForm.getAttribute(attributeName);
				parameter = sU.strReplace(parameter,	"${" + attributeName + "}", value2);
			}
		}
		System.err.println("MetaDbGroupList: " + parameter);
		System.err.println("Filter: " + filter);


		try
		{
			MetaDb mdb = sessionController.getMetaDbInstance();

			String userName = (String)actionForm.getAttribute("userName");

			// The three arrays are indexed alike and texts sets the count. When GroupNames is
			// absent, ListValues doubles as the group names.
			String[] texts = mdb.getSimplePropertyValue(parameter + "/ListTexts");
			String[] values = mdb.getSimplePropertyValue(parameter + "/ListValues");
			String[] groups = mdb.getSimplePropertyValue(parameter + "/GroupNames");

			String listDefault = null;
			// ListDefault is optional, and any failure to read it leaves no default.
			try{	listDefault = mdb.getSimplePropertyValue(parameter + "/ListDefault")[0]; }catch(Throwable t) { listDefault = null; }
			String parameterName = (String)actionForm.getParameter("variableName");
			// The variableName parameter names the form attribute holding the current choice, and
			// the default applies only when that attribute is unset.
			String actualValue = (String)actionForm.getAttribute(parameterName);
			if (actualValue == null)
			{
				actualValue = listDefault;
			}


			int length = texts.length;
			ArrayList al = new ArrayList();
			for(int i=0; i<length; i++)
			{
				boolean doAdd = true;
				if (filter != null)
				{
					doAdd = false;
					// For HasNotUser the entry starts as shown, so a group that cannot be found or
					// has no members still appears. Only finding the user hides it.
					if (filter.equals("HasNotUser"))
					{
						// Wir legen erstmal den Status so fest, dass wir auf jeden Fall den Eintrag
						// anzeigen.. Findet sich dann in der Gruppe der Eintrag, setzen wir das Flag wieder auf false.
						doAdd = true;
					}
					String groupName = values[i];
					if (groups != null)
					{
						groupName = groups[i];
					}
					DirectoryGroupObjectClientBean grp = null;
					// A failed lookup is treated the same as a group that does not exist, which
					// HasUser drops.
					try { grp = sessionController.getGroupByName(groupName); }catch(Exception e) { grp = null; }
					if (grp != null)
					{
						DirectoryObjectClientBean[] users = grp.getAllUserMembers();
						if (users != null)
						{
							int count = users.length;
							for(int j=0; j<count;j++)
							{
								if (filter.equals("HasUser"))
								{
									// User names are compared ignoring case.
									if (users[j].getName().equalsIgnoreCase(userName))
									{
										doAdd = true;
										break;
									}
								}
								else if (filter.equals("HasNotUser"))
								{
									doAdd = true;
									if (users[j].getName().equalsIgnoreCase(userName))
									{
										doAdd = false;
										break;
									}
								}
							}
						}
					}
				}
				if (doAdd)
				{
					ListInfoBean lI = new ListInfoBean();
					lI.setText(texts[i]);
					lI.setValue(values[i]);
					// The comparison is exact and case-sensitive. With actualValue "g2" and values
					// {"g1","g2"}, only the second entry is selected.
					if (actualValue != null)
					{
						if (actualValue.equals(values[i]))
						{
							lI.setSelected("true");
						}
					}
					al.add(lI);
				}
			}

			// Stored even when empty, so the page always finds a list.
			actionForm.setAttribute("groupList",al);

		}
		catch (Throwable t)
		{
			// Non-Exception errors are rewrapped with their message to fit the declared throws
			// clause.
			if (t instanceof Exception)
			{
				throw (Exception)t;
			}
			throw new Exception(t.getMessage());
		}
		return null;

	}
	/**
	 * Nothing to do after loading, because the list is built entirely in preLoadTabValues.
	 */
	public org.apache.struts.action.ActionForward
		postLoadTabValues(
			EditMaskContext editMaskContext,
			GenericEditMaskActionForm actionForm,
			HttpServletRequest request,
			SessionController sessionController,
			ActionMapping mapping)
		throws Exception {
		return null;
	}

}
