package valdator.roiprotocols.list.actions;

import valdator.roi.ejb.client.beans.DirectoryUserObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiprotocols.editmasks.unclosedsmbobjectsfilter.beans.UnclosedSmbObjectsFilterBean;
import valdator.roiprotocols.list.actionforms.UnclosedSmbObjectsListActionForm;
import valdator.roiprotocols.list.common.UnclosedSmbObjectsItemContainer;
import valdator.roiprotocols.list.loadhelper.UnclosedSmbObjectsListLoadHelper;
import valdator.roiwebui.common.RoiWebUILogin;
import valdator.roiwebui.list.actionforms.BaseListActionForm;
import valdator.roiwebui.list.actions.BaseListLoadAction;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.common.ListHeaderBean;
import valdator.webcomponents.filelist.common.ListHeaderTitleBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Loads the list of the objects that SMB sessions hold open into the list window of the request
 * and forwards to "showUnclosedSmbObjects". A request with the parameter filter sets the window's
 * filter from name, lastModifier, fromDate and toDate (yyyy-MM-dd, both days included); the list
 * shows the open objects that meet it.
 */
public class UnclosedSmbObjectsListLoadAction extends BaseListLoadAction {

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		try {
			RoiWebUILogin login = RoiWebUILogin.getInstance(request);
			ActionForward forward = login.checkSessionTimeOut(mapping);
			if (forward == null) {
				SessionController sc = login.getSessionController();
				String start = request.getParameter("navigateStartPos");
				int startPos = (start == null) ? 0 : Integer.parseInt(start);
				UnclosedSmbObjectsListLoadHelper listHelper = new UnclosedSmbObjectsListLoadHelper(WebContext.getInstance(request), request);
				UnclosedSmbObjectsListActionForm listForm = (UnclosedSmbObjectsListActionForm) listHelper.getSessionActionForm(request,
						new UnclosedSmbObjectsListActionForm(), form);
				if (request.getParameter("filter") != null) {
					listForm.setFilterBean(createFilterBean(request));
				}
				listHelper.generateFilterArrays(listForm);
				UnclosedSmbObjectsItemContainer[] items = listHelper.getItemContainer(listForm);
				ArrayList filtered = new ArrayList();
				for (int i = 0; items != null && i < items.length; i++) {
					if (matches((GlobalObjectClientBean) items[i].getObject(), listForm.getFilterBean(), sc)) {
						filtered.add(items[i]);
					}
				}
				ArrayList itemList = listHelper.getItemList(null,
						(UnclosedSmbObjectsItemContainer[]) filtered.toArray(new UnclosedSmbObjectsItemContainer[filtered.size()]), 0);
				listForm.setItemList(itemList);
				listForm.setListHeader(createFileListHeader(listForm));
				reSetSortAttribute(listForm, sc);
				listHelper.sortList(listForm);
				listHelper.createListNavigation(startPos, itemList.size(), listForm);
				listForm.setLoadAction("unclosedSmbObjects");
				forward = mapping.findForward("showUnclosedSmbObjects");
			}
			return forward;
		} catch (Exception e) {
			e.printStackTrace(System.err);
			return mapping.findForward("listExpired");
		}
	}

	private static UnclosedSmbObjectsFilterBean createFilterBean(HttpServletRequest request) throws Exception {
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		UnclosedSmbObjectsFilterBean filterBean = new UnclosedSmbObjectsFilterBean();
		filterBean.setName(request.getParameter("name"));
		filterBean.setLastModifier(request.getParameter("lastModifier"));
		String from = request.getParameter("fromDate");
		String to = request.getParameter("toDate");
		if (from != null && from.length() > 0) {
			filterBean.setFromDate(day.parse(from));
		}
		if (to != null && to.length() > 0) {
			filterBean.setToDate(new Date(day.parse(to).getTime() + 24L * 3600 * 1000 - 1));
		}
		return filterBean;
	}

	/**
	 * whether the object meets the filter: its name contains the filter's name (ignoring case), its
	 * last modifier is the named user (a name of no user does not filter) and its update date lies
	 * in the span
	 */
	private static boolean matches(GlobalObjectClientBean object, UnclosedSmbObjectsFilterBean filterBean, SessionController sc) throws Exception {
		String name = filterBean.getName();
		if (name != null && name.length() > 0 && !object.getName().toUpperCase().contains(name.toUpperCase())) {
			return false;
		}
		String modifier = filterBean.getLastModifier();
		DirectoryUserObjectClientBean user = (modifier == null || modifier.length() == 0) ? null : sc.getUserByName(modifier);
		if (user != null && (object.getLastModifier() == null || !user.getId().equals(object.getLastModifier().getId()))) {
			return false;
		}
		Date date = object.getUpdateDate();
		return (filterBean.getFromDate() == null || !date.before(filterBean.getFromDate()))
				&& (filterBean.getToDate() == null || !date.after(filterBean.getToDate()));
	}

	/** name and update date */
	protected ListHeaderBean createFileListHeader(BaseListActionForm listForm) {
		ListHeaderBean header = new ListHeaderBean();
		ArrayList titles = new ArrayList();
		titles.add(new ListHeaderTitleBean(header, "name", "valdator.roiprotocols.list.header.Name", true, "70%", "left", true));
		header.setSortAttribute("name");
		titles.add(new ListHeaderTitleBean(header, "date", "valdator.roiprotocols.list.header.Date", true, "150", "left", true));
		header.setHeaderTitleBeans(titles);
		return header;
	}
}
