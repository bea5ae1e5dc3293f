/*
 * Builds the list of software packages that an edit-mask tab shows as checkboxes for one software
 * group. The package names and display texts come from MetaDb under the path in the
 * SoftwareSettings parameter, and the group name is resolved by the static helper of the matching
 * save action. A package is marked selected when MetaDb has an entry for it below the group's
 * PostGroupSpecificScript/script node, which is the node the save action fills. The result is
 * stored as the form attribute softwareList, and nothing is done after loading.
 */
package valdator.desk4web.editmasks.admin.choosesoftware.actions;

import valdator.agceptit.metadb.client.beans.PropertyEntryBean;
import valdator.agceptit.metadb.client.beans.PropertyIdentifierBean;
import valdator.agceptit.metadb.client.common.MetaDb;
import valdator.commons.string.StringUtils;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.ListInfoBean;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.editmasks.common.EditMaskContext;
import valdator.roiwebui.editmasks.common.EditMaskLoadActionInterface;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class D4wAdminChooseSoftwareLoadAction implements EditMaskLoadActionInterface
{

	public D4wAdminChooseSoftwareLoadAction()
	{
	}

	@Override
	public ActionForward preLoadTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm,
			HttpServletRequest request, SessionController sessionController, ActionMapping mapping) throws Exception
	{
		ActionForward actionForward = null;
		try
		{
			StringUtils stringUtils = new StringUtils();
			String softwareGroupName = D4wAdminChooseSoftwareSaveAction.getSoftwareGroupName(actionForm, sessionController);
			String softwareSettings = (String) actionForm.getParameter("SoftwareSettings");
			MetaDb metaDb = sessionController.getMetaDbInstance();
			String[] packageNames = metaDb.getSimplePropertyValue(softwareSettings + "/PackageNames");
			String[] packageTexts = metaDb.getSimplePropertyValue(softwareSettings + "/PackageTexts");
			// MetaDb gives null for a package list without values: no packages.
			int len = (packageNames == null) ? 0 : packageNames.length;
			ArrayList al = new ArrayList();
			// PackageTexts is read at the same index as PackageNames, so it must hold at least as
			// many entries in the same order.
			for (int i = 0; i < len; i++)
			{
				ListInfoBean lib = new ListInfoBean();
				String software = null;
				// Any failure while looking up one package leaves software null, so that package
				// is listed as not selected instead of stopping the whole list.
				try
				{
					software = getMetaDbId(metaDb, "MAIN_GROUP_MANAGEMENT/" + softwareGroupName + "/DYNACLIENTACTIONS/PostGroupSpecificScript/"
							+ "script/" + packageNames[i]);
				}
				catch (Throwable t)
				{ // do nothing
				}
				lib.setText(packageTexts[i]);
				lib.setValue(packageNames[i]);
				// Selection is passed as the text "true" or "false", depending on whether a script
				// entry exists for the package.
				lib.setSelected("" + (software != null));
				al.add(lib);
			}
			actionForm.setAttribute("softwareList", al);
		}
		catch (Throwable t)
		{
			t.printStackTrace(System.err);
			if (t instanceof Error)
				throw (Error) t;
			throw (t instanceof Exception) ? (Exception) t : new Exception(t);
		}
		return null;
	}

	@Override
	public ActionForward postLoadTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm,
			HttpServletRequest request, SessionController sessionController, ActionMapping mapping) throws Exception
	{
		return null;
	}

	/**
	 * Returns the id of the MetaDb entry at the given key, or null when MetaDb returns no entry;
	 * lookup failures propagate to the caller.
	 */
	private String getMetaDbId(MetaDb metaDb, String key) throws Throwable
	{
		String id;
		PropertyIdentifierBean identifierBean = new PropertyIdentifierBean();
		identifierBean.setPropertyKey(key);

		PropertyEntryBean valueBean = metaDb.getPropertyValue(identifierBean);

		id = null;
		if (valueBean != null)
		{
			id = valueBean.getId();
		}
		return id;
	}
}
