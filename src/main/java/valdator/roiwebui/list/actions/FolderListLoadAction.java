package valdator.roiwebui.list.actions;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.PathHelper;
import valdator.roiwebui.common.RoiWebUILogin;
import valdator.roiwebui.list.actionforms.BaseListActionForm;
import valdator.roiwebui.list.actionforms.DefaultFileListActionForm;
import valdator.roiwebui.list.actionforms.DefaultFileListHolderActionForm;
import valdator.roiwebui.list.common.DefaultFileListItemContainer;
import valdator.roiwebui.list.loadhelper.BaseListLoadHelper;
import valdator.roiwebui.list.loadhelper.DefaultFileListLoadHelper;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.common.ListHeaderBean;
import valdator.webcomponents.filelist.common.ListHeaderTitleBean;

/**
 * Loads the list of a folder into the list window of the request and forwards to "showList":
 * the folder named by chainId or folderId, else the window's folder (refresh), else the user's
 * MyFiles folder; folders first, sorted by name, files sorted by the window's column.
 */
public class FolderListLoadAction extends BaseListLoadAction {

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		try {
			RoiWebUILogin login = RoiWebUILogin.getInstance(request);
			ActionForward forward = login.checkSessionTimeOut(mapping);
			if (forward == null) {
				SessionController sc = login.getSessionController();
				DefaultFileListHolderActionForm holderForm = (DefaultFileListHolderActionForm) form;
				int startPos = (holderForm.getNavigateStartPos() == null) ? 0 : Integer.parseInt(holderForm.getNavigateStartPos());
				DefaultFileListLoadHelper listHelper = new DefaultFileListLoadHelper(WebContext.getInstance(request), request);
				DefaultFileListActionForm listForm = (DefaultFileListActionForm) listHelper.getSessionActionForm(request, new DefaultFileListActionForm(), form);
				FolderObjectClientBean folder = listHelper.getFolderObject(sc, listForm);
				listHelper.handleParentFolder(sc, listForm, folder);
				DefaultFileListItemContainer[] items = listHelper.getItemContainerFromFolder(sc, folder, listForm.getDisplayIdentifier());
				listForm.setPathNavigation(new PathHelper().generatePathNavigation(listForm.getChainId(), sc, folder, request, listForm.getStartFolderId()));

				ArrayList itemList = listHelper.getItemList(listForm.getChainId(), items, 0);
				listForm.setItemList(itemList);
				listForm.setListHeader(createFileListHeader(listForm));
				reSetSortAttribute(listForm, sc);
				listHelper.sortList(listForm);
				listHelper.sortFolderList(listForm);
				listHelper.createListNavigation(startPos, itemList.size(), listForm);
				listHelper.findStartPosition(listForm);
				listHelper.createPullDownMenu(request, listForm, folder.getAreaName(), folder);
				listForm.setLoadAction("folderList");
				forward = mapping.findForward("showList");
			}
			return forward;
		} catch (Exception e) {
			e.printStackTrace(System.err);
			return mapping.findForward("listExpired");
		}
	}

	/** name, the administrators' columns, size and date */
	protected ListHeaderBean createFileListHeader(BaseListActionForm listForm) {
		ListHeaderBean header = new ListHeaderBean();
		ArrayList titles = new ArrayList();
		titles.add(new ListHeaderTitleBean(header, "name", "valdator.roiwebui.list.header.Name", true, "50%", "left", true));
		header.setSortAttribute("name");
		BaseListLoadHelper.createAdminListRows(listForm, titles, header);
		titles.add(new ListHeaderTitleBean(header, "size", "valdator.roiwebui.list.header.Size", true, "100", "right", true));
		titles.add(new ListHeaderTitleBean(header, "date", "valdator.roiwebui.list.header.Date", true, "150", "left", true));
		header.setHeaderTitleBeans(titles);
		return header;
	}
}
