package valdator.roiwebui.list.loadhelper;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;

import valdator.roiwebui.common.RoiWebUILogin;
import valdator.roiwebui.list.actionforms.BaseListActionForm;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.common.WebSessionHelper;
import valdator.webcomponents.filelist.actionforms.ListHolderActionForm;
import valdator.webcomponents.filelist.common.ListArrayList;
import valdator.webcomponents.filelist.common.ListHeaderBean;
import valdator.webcomponents.filelist.common.ListHeaderTitleBean;
import valdator.webcomponents.filelist.common.ListHolderHelper;
import valdator.webcomponents.filelist.common.ListItemContainer;
import valdator.webcomponents.filelist.loadhelper.ListLoadHelper;

/**
 * The web UI's list loading on top of ListLoadHelper: the list form of the request's window,
 * item lists and navigation with the page size of the session (attribute "MaxListCount", else
 * 20 rows), and the administrators' columns.
 */
public class BaseListLoadHelper extends ListLoadHelper {

	public static final int DEFAULT_DISPLAY_COUNT = 20;

	public BaseListLoadHelper(WebContext webContext, HttpServletRequest request) {
		super(webContext, request);
	}

	/**
	 * the list form kept for the window of the holder form (a new window holds newForm), with the
	 * values the request named copied in
	 */
	public BaseListActionForm getSessionActionForm(HttpServletRequest request, BaseListActionForm newForm, ActionForm holderForm) {
		ListHolderActionForm holder = (ListHolderActionForm) holderForm;
		BaseListActionForm listForm = (BaseListActionForm) new ListHolderHelper(request).getSessionActionForm(holder, newForm);
		holder.copyValues(listForm);
		return listForm;
	}

	public ArrayList getItemList(String chainId, ListItemContainer[] itemContainer, int startPos) throws Exception {
		return getItemList(chainId, itemContainer, startPos, getDisplayCount(), new ListArrayList(webContext, startPos, getDisplayCount()));
	}

	public void createListNavigation(int startPos, int itemCount, BaseListActionForm listForm) {
		createListNavigation(startPos, getDisplayCount(), itemCount, listForm);
	}

	/** rows per page: the session attribute "MaxListCount", else DEFAULT_DISPLAY_COUNT */
	protected int getDisplayCount() {
		Object max = WebSessionHelper.getSession(request).getAttribute("MaxListCount");
		return (max == null) ? DEFAULT_DISPLAY_COUNT : Integer.parseInt(max.toString());
	}

	/**
	 * adds the administrators' column (the ACL of each row, sortable) when the list's user may
	 * administrate
	 */
	public static void createAdminListRows(BaseListActionForm listForm, ArrayList headerTitles, ListHeaderBean listHeaderBean) {
		RoiWebUILogin login = RoiWebUILogin.getInstance(listForm.getHttpSession(), null);
		if (login.isConnected() && login.getSessionController().isAdminEnabled()) {
			headerTitles.add(new ListHeaderTitleBean(listHeaderBean, "aclName", "valdator.roiwebui.list.header.Acl", true, "100", "left", false));
		}
	}
}
