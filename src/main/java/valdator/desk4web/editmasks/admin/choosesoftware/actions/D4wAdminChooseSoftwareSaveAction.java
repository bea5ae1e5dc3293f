/*
 * Saves the software chosen for a group by rewriting the contents of the group's
 * PostGroupSpecificScript/script folder. It reads the same package names, texts and paths from
 * MetaDb as the load action, then removes every configured package that is currently in the
 * folder. It then adds back the MetaDb object found at the configured path of each package named
 * in the pipe-separated form attribute newPackageNames. Only configured packages are touched, so
 * other items in the folder stay. After saving, the tab is closed and its caller is refreshed, and
 * getSoftwareGroupName is shared with the load action so that both use the same group path.
 */
package valdator.desk4web.editmasks.admin.choosesoftware.actions;

import valdator.agceptit.metadb.client.beans.PropertyEntryBean;
import valdator.agceptit.metadb.client.beans.PropertyIdentifierBean;
import valdator.agceptit.metadb.client.common.MetaDb;
import valdator.commons.string.StringUtils;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.editmasks.beans.CloseTabInfoBean;
import valdator.roiwebui.editmasks.common.EditMaskContext;
import valdator.roiwebui.editmasks.common.EditMaskSaveActionInterface;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class D4wAdminChooseSoftwareSaveAction implements EditMaskSaveActionInterface
{
	public D4wAdminChooseSoftwareSaveAction()
	{
	}

	@Override
	public ActionForward preSaveTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm,
			HttpServletRequest request, SessionController sessionController, ActionMapping mapping) throws Exception
	{
		ActionForward actionForward = null;
		try
		{
			StringUtils stringUtils = new StringUtils();
			String softwareGroupName = getSoftwareGroupName(actionForm, sessionController);
			String softwareSettings = (String) actionForm.getParameter("SoftwareSettings");
			MetaDb metaDb = sessionController.getMetaDbInstance();
			String[] packageNames = metaDb.getSimplePropertyValue(softwareSettings + "/PackageNames");
			String[] packageTexts = metaDb.getSimplePropertyValue(softwareSettings + "/PackageTexts");
			String[] packagePaths = metaDb.getSimplePropertyValue(softwareSettings + "/PackagePaths");
			// Maps each configured package name to its MetaDb path, so the second loop can ignore
			// selected names that are not configured.
			Hashtable hash = new Hashtable();
			// MetaDb gives null for a package list without values: no packages.
			int len = (packageNames == null) ? 0 : packageNames.length;
			ArrayList al = new ArrayList();
			// Resolves the group's script folder once, because every removal and addition below
			// works on this folder.
			String parentId = getMetaDbId(metaDb, "MAIN_GROUP_MANAGEMENT/" + softwareGroupName + "/DYNACLIENTACTIONS/PostGroupSpecificScript/"
					+ "script");
			FolderObjectClientBean parent = null;
			if (parentId != null)
			{
				parent = (FolderObjectClientBean) sessionController.getGlobalObjectById(new Long(parentId));
			}
			for (int i = 0; i < len; i++)
			{
				// PackagePaths is read at the same index as PackageNames, so the two lists must
				// line up.
				hash.put(packageNames[i], packagePaths[i]);
				// check, if it is set
				String id = getMetaDbId(metaDb, "MAIN_GROUP_MANAGEMENT/" + softwareGroupName + "/DYNACLIENTACTIONS/PostGroupSpecificScript/"
						+ "script/" + packageNames[i]);
				// Clearing every configured package first means that a package left unchecked ends
				// up removed, while a checked one is added back below.
				if (id != null)
				{
					GlobalObjectClientBean gocb = sessionController.getGlobalObjectById(new Long(id));
					parent.removeItem(gocb);
				}
			}
			String newPackageNames = (String) actionForm.getAttribute("newPackageNames");
			// Tokens are split on "|" and empty tokens are skipped, so "a||b" yields a and b; a
			// null attribute makes the tokenizer throw, and that is wrapped below.
			StringTokenizer stt = new StringTokenizer(newPackageNames, "|");
			while (stt.hasMoreElements())
			{
				String packageName = (String) stt.nextElement();
				String packagePath = (String) hash.get(packageName);
				// An unknown name, or a path without a MetaDb entry, adds nothing.
				String id = (packagePath == null) ? null : getMetaDbId(metaDb, packagePath);
				if (id != null)
				{
					parent.addItem(sessionController.getGlobalObjectById(new Long(id)));
				}
			}
		}
		catch (Throwable t)
		{
			t.printStackTrace(System.err);
			// Every Throwable, including Errors, reaches the caller wrapped in a plain Exception.
			throw new Exception(t);
		}
		return null;
	}

	@Override
	public ActionForward postSaveTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm,
			HttpServletRequest request, SessionController sessionController, ActionMapping mapping) throws Exception
	{
		// Tells the page to close this tab and refresh its portal tab, so the changed selection
		// becomes visible.
		CloseTabInfoBean closeTabInfo = new CloseTabInfoBean();
		closeTabInfo.setActualTabNumber(actionForm.getMyTabNumber());
		closeTabInfo.setPortalTabNumber(actionForm.getPortalTabNumber());
		closeTabInfo.setRefresh(true);
		request.setAttribute("CloseTabInfoBean", closeTabInfo);
		return null;
	}

	/**
	 * Resolves the group name parameter, replacing each ${name} placeholder with the form attribute of that name
	 * and collapsing double underscores.
	 */
	public static String getSoftwareGroupName(GenericEditMaskActionForm actionForm, SessionController sessionController) throws Throwable
	{
		String val = null;
		StringUtils stringUtils = new StringUtils();
		String softwareGroupName = (String) actionForm.getParameter("SoftwareGroupName");
		if (softwareGroupName != null)
		{
			while (true)
			{
				// Each pass takes one name between "${" and "}" and replaces that placeholder with
				// the form attribute of the same name, until no placeholder is found.
				val = stringUtils.getStringFrommTrenner(softwareGroupName, "${", "}", 1);
				if (val == null)
				{
					break;
				}
				String value = (String) actionForm.getAttribute(val);
				// An unset attribute becomes an empty string, which can leave doubled underscores,
				// for example "GRP_${site}_X" with no site gives "GRP__X".
				if (value == null)
				{
					value = "";
				}
				softwareGroupName = stringUtils.strReplace(softwareGroupName, "${" + val + "}", value);
			}
		}
		// The replacement is repeated three times so that longer runs of underscores, left by
		// several empty substitutions, are reduced further.
		softwareGroupName = stringUtils.strReplace(softwareGroupName, "__", "_");
		softwareGroupName = stringUtils.strReplace(softwareGroupName, "__", "_");
		softwareGroupName = stringUtils.strReplace(softwareGroupName, "__", "_");
		return softwareGroupName;
	}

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
