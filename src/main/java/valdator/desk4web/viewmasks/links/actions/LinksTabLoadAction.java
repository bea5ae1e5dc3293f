/*
 * Loads the link tab by resolving the first selected object and collecting the link objects
 * reached through its rightward link relations. Each link is wrapped in a LinksItemContainer with
 * that object as parent, and the list that DefaultFileListLoadHelper builds from them is stored on
 * the form as "linkItemList". No forward is ever chosen, so the method always returns null.
 */
package valdator.desk4web.viewmasks.links.actions;

import valdator.desk4web.viewmasks.links.common.LinksItemContainer;
import valdator.roi.common.utils.JavaUtil;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.LinkObjectClientBean;
import valdator.roi.ejb.client.beans.LinkRelationObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.list.loadhelper.DefaultFileListLoadHelper;
import valdator.roiwebui.viewmasks.actionforms.GenericViewMaskActionForm;
import valdator.roiwebui.viewmasks.common.ViewMaskContext;
import valdator.roiwebui.viewmasks.common.ViewMaskLoadActionInterface;
import valdator.webcomponents.common.WebContext;

import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action class for the link tab
 */

public class LinksTabLoadAction implements ViewMaskLoadActionInterface
{

	public ActionForward loadTabValues(ViewMaskContext viewMaskContext, GenericViewMaskActionForm actionForm, HttpServletRequest request, SessionController sessionController, ActionMapping mapping) throws Exception
	{
		ActionForward actionForward = null;

		// Without ids, nothing is stored on the form.
		if (actionForm.getObjectIds() != null)
		{

			// Only the first comma-separated id is used, so "42,7" loads object 42 and ignores 7.
			// An empty string yields no token, so nextElement throws NoSuchElementException, and a
			// non-numeric token makes the Long constructor throw NumberFormatException.
			StringTokenizer st = new StringTokenizer(actionForm.getObjectIds(), ",");
			String firstId = st.nextElement().toString();

			Long objectId = new Long(firstId);

			GlobalObjectClientBean go = sessionController.getGlobalObjectById(objectId);

			JavaUtil ju = new JavaUtil();

			LinkObjectClientBean[] links = (LinkObjectClientBean[]) ju.convertArray(go.getRightwardRelationObjects(LinkRelationObjectClientBean.CLASS_NAME), LinkObjectClientBean.class.getName());

			// Convert linksObjects to link container
			LinksItemContainer[] itemContainer = null;
			// If the conversion yields null, itemContainer stays null and is passed to the list
			// helper as null.
			if (links != null)
			{
				int len = links.length;
				itemContainer = new LinksItemContainer[len];

				for (int i = 0; i < len; i++)
				{
					// Every link is given a null display identifier.
					itemContainer[i] = new LinksItemContainer(links[i], go, null);
				}
			}

			DefaultFileListLoadHelper listHelper = new DefaultFileListLoadHelper(WebContext.getInstance(request), request);

			ArrayList itemList = listHelper.getItemList(null, itemContainer, 0, 20000);

			actionForm.setAttribute("linkItemList", itemList);

		}

		return actionForward;
	}
}
