/*
 * Builds the list of selectable users for an edit-mask tab. For each pipe-separated path in the
 * CollectorPaths parameter it loads the folder, resolves each item in it to a directory user by
 * the item's name, and keeps only users whose name matches the optional FilterRegExp. Each entry
 * is labelled with the user's name followed by the full name in brackets. The user whose name
 * equals the form attribute named by the variableName parameter is pre-selected, and the list is
 * stored as the form attribute userList.
 */
package valdator.desk4web.editmasks.admin.chooseuser.actions;

import valdator.commons.string.StringUtils;
import valdator.roi.ejb.client.beans.DirectoryUserObjectClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.ListInfoBean;
import valdator.roiwebui.common.RoiWebUIHelper;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.editmasks.common.EditMaskContext;
import valdator.roiwebui.editmasks.common.EditMaskLoadActionInterface;
import valdator.webcomponents.common.WebContext;

import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class D4wAdminChooseUserFromListTabLoadAction implements EditMaskLoadActionInterface
{
	public D4wAdminChooseUserFromListTabLoadAction()
	{
	}

	@Override
	public ActionForward preLoadTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm,
			HttpServletRequest request, SessionController sessionController, ActionMapping mapping) throws Exception
	{
		ActionForward actionForward = null;
		RoiWebUIHelper webuiHelper = new RoiWebUIHelper();
		WebContext webContext = WebContext.getInstance(request);
		String filterRegExp = (String) actionForm.getParameter("FilterRegExp");
		String collectorPaths = (String) actionForm.getParameter("CollectorPaths");
		StringUtils su = new StringUtils();
		// CollectorPaths must be set, since a null value makes the tokenizer throw.
		StringTokenizer stt = new StringTokenizer(collectorPaths, "|");
		ArrayList al = new ArrayList();
		String variableName = (String) actionForm.getParameter("variableName");
		String variableValue = (String) actionForm.getAttribute(variableName);
		while (stt.hasMoreElements())
		{
			String path = (String) stt.nextElement();
			FolderObjectClientBean folder = null;
			try
			{
				// A path that cannot be found, or that is not a folder (the cast fails with an
				// Exception), is skipped silently.
				folder = (FolderObjectClientBean) sessionController.findGlobalObjectByPath(path);
			}
			catch (Exception e)
			{ // do nothing
			}

			if (folder != null)
			{
				GlobalObjectClientBean[] subItems = folder.getItems();
				if (subItems != null)
				{
					int len = subItems.length;
					for (int i = 0; i < len; i++)
					{
						DirectoryUserObjectClientBean user = null;
						try
						{
							// Items whose name does not resolve to a directory user are left out;
							// a user found in two collector folders is listed twice.
							user = sessionController.getUserByName(subItems[i].getName());
						}
						catch (Exception e)
						{ // do nothing
						}
						if (user != null)
						{
							boolean isValid = true;
							if (filterRegExp != null)
							{
								// matches() needs the whole name to fit the pattern, ignoring
								// case, so "adm.*" keeps "Admin1" but not "xadmin".
								Pattern p = Pattern.compile(filterRegExp, Pattern.CASE_INSENSITIVE);
								isValid = p.matcher(user.getName()).matches();
							}
							if (isValid == true)
							{
								ListInfoBean lib = new ListInfoBean();
								lib.setText(user.getName() + " (" + webuiHelper.getFullName(webContext, user) + ")");
								lib.setValue(user.getName());
								// Pre-selection compares names exactly, including case, unlike the
								// filter above.
								if ((variableValue != null) && (variableValue.equals(user.getName())))
								{
									lib.setSelected("true");
								}
								al.add(lib);
							}
						}
					}
				}
			}
		}
		actionForm.setAttribute("userList", al);
		return null;
	}

	@Override
	public ActionForward postLoadTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm,
			HttpServletRequest request, SessionController sessionController, ActionMapping mapping) throws Exception
	{
		return null;
	}
}
