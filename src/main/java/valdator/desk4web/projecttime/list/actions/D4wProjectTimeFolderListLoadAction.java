/*
 * Struts action that loads the contents of a project-time folder into the session-held list form
 * and forwards to its list view. It first checks the session timeout and, if that yields a
 * forward, returns it without loading anything. Otherwise it resolves the folder from the form and
 * uses DefaultFileListLoadHelper to build the items, path navigation, column header, sort order,
 * page navigation and pull-down menu, then forwards to showD4wProjectTimeFolderList.
 * createFileListHeader defines the columns, and any exception is printed to standard error and
 * wrapped in a ServletException.
 */
package valdator.desk4web.projecttime.list.actions;

import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.PathHelper;
import valdator.roiwebui.common.RoiWebUILogin;
import valdator.roiwebui.list.actionforms.BaseListActionForm;
import valdator.roiwebui.list.actionforms.DefaultFileListActionForm;
import valdator.roiwebui.list.actionforms.DefaultFileListHolderActionForm;
import valdator.roiwebui.list.actions.BaseListLoadAction;
import valdator.roiwebui.list.common.DefaultFileListItemContainer;
import valdator.roiwebui.list.loadhelper.BaseListLoadHelper;
import valdator.roiwebui.list.loadhelper.DefaultFileListLoadHelper;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.common.ListHeaderBean;
import valdator.webcomponents.filelist.common.ListHeaderTitleBean;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class D4wProjectTimeFolderListLoadAction extends BaseListLoadAction {

	public ActionForward execute(ActionMapping mapping, ActionForm actionform, HttpServletRequest request, HttpServletResponse response) throws IOException,
			ServletException {
		BaseListActionForm listActionForm = null;
		try {
			RoiWebUILogin login = RoiWebUILogin.getInstance(request);
			// A non-null forward means the session has timed out; the whole load below is then
			// skipped and that forward is returned.
			ActionForward forward = login.checkSessionTimeOut(mapping);

			if (forward == null) {

				SessionController sessionController = login.getSessionController();
				DefaultFileListHolderActionForm holderActionForm = (DefaultFileListHolderActionForm) actionform;
				int startPos = 0;

				// Without a start position the list starts at 0. A non-numeric value throws
				// NumberFormatException, which is passed on as a ServletException below.
				if (holderActionForm.getNavigateStartPos() != null) {
					startPos = Integer.parseInt(holderActionForm.getNavigateStartPos());
				}
				DefaultFileListLoadHelper listHelper = new DefaultFileListLoadHelper(WebContext.getInstance(request), request);
				// The helper receives a fresh DefaultFileListActionForm and the submitted form;
				// its result is cast to DefaultFileListActionForm on the next line, so it must be
				// of that type.
				listActionForm = listHelper.getSessionActionForm(request, new DefaultFileListActionForm(), actionform);
				DefaultFileListActionForm fileListActionForm = (DefaultFileListActionForm) listActionForm;
				FolderObjectClientBean folderBean = listHelper.getFolderObject(sessionController, fileListActionForm);
				// The parent folder is handled with the same folder bean before the items are read
				// from it with the form's display identifier.
				listHelper.handleParentFolder(sessionController, fileListActionForm, folderBean);
				DefaultFileListItemContainer[] items = listHelper.getItemContainerFromFolder(sessionController, folderBean, fileListActionForm.getDisplayIdentifier());

				// get navigation array List
				PathHelper pathHelper = new PathHelper();
				// The breadcrumb path is built from the form's chain id and start folder id and
				// stored on the form.
				ArrayList pathNavigation = pathHelper.generatePathNavigation(fileListActionForm.getChainId(), sessionController, folderBean, request, fileListActionForm.getStartFolderId());
				fileListActionForm.setPathNavigation(pathNavigation);

				ArrayList itemList = listHelper.getItemList(fileListActionForm.getChainId(), items, 0);
				fileListActionForm.setItemList(itemList);
				// The header is set before the sort steps: createFileListHeader marks name as the
				// sort attribute, and reSetSortAttribute runs after that, before the item and
				// folder lists are sorted.
				listActionForm.setListHeader(createFileListHeader(listActionForm));
				reSetSortAttribute(listActionForm, sessionController);
				listHelper.sortList(listActionForm);
				listHelper.sortFolderList(listActionForm);
				// A null item list counts as zero items, so page navigation is still built for an
				// empty folder.
				int itemcount = 0;
				if (itemList != null) {
					itemcount = itemList.size();
				}
				// Navigation combines the start position from the request, 0 when absent, with the
				// item count.
				listHelper.createListNavigation(startPos, itemcount, listActionForm);
				listHelper.findStartPosition(fileListActionForm);
				listHelper.createPullDownMenu(request, listActionForm, folderBean.getAreaName(), folderBean);

				// Records this action's name on the form as its load action.
				listActionForm.setLoadAction("d4wProjectTimeFolderListLoadAction");

				forward = mapping.findForward("showD4wProjectTimeFolderList");
			}
			return forward;
		} catch (Exception e) {
			e.printStackTrace(System.err);
			// Also reached by a non-numeric start position and by failed casts of the forms.
			throw new ServletException(e);
		}
	}

	/**
	 * Builds the column header in display order: name at width 20%, then the admin rows from
	 * BaseListLoadHelper, then the project-time columns at width 100 except payScale at 50. The
	 * last constructor flag is true only for name, travelTime, travelRange and date.
	 */
	protected ListHeaderBean createFileListHeader(BaseListActionForm baseListActionForm) {

		ListHeaderBean listHeaderBean = new ListHeaderBean();

		ArrayList headerTitles = new ArrayList();

		// name
		ListHeaderTitleBean listHeaderTitleBean = new ListHeaderTitleBean(listHeaderBean, "name", "valdator.d4w.projecttime.list.header.ProjectName", true, "20%", "left", true);
		listHeaderBean.setSortAttribute("name");
		headerTitles.add(listHeaderTitleBean);

		// Any columns added here appear between name and status, since headerTitles is appended in
		// order.
		BaseListLoadHelper.createAdminListRows(baseListActionForm, headerTitles, listHeaderBean);

		// STATUS
		listHeaderTitleBean = new ListHeaderTitleBean(listHeaderBean, "status", "valdator.d4w.projecttime.list.header.Status", true, "100", "left", false);
		headerTitles.add(listHeaderTitleBean);

		// ARBEITSSTUNDEN
		listHeaderTitleBean = new ListHeaderTitleBean(listHeaderBean, "hoursOfWork", "valdator.d4w.projecttime.list.header.HoursOfWork", true, "100", "left", false);
		headerTitles.add(listHeaderTitleBean);

		// ARBEITSDATUM
		listHeaderTitleBean = new ListHeaderTitleBean(listHeaderBean, "workDate", "valdator.d4w.projecttime.list.header.WorkDate", true, "100", "left", false);
		headerTitles.add(listHeaderTitleBean);

		// ARBEITSKLASSIFIZIERUNG
		listHeaderTitleBean = new ListHeaderTitleBean(listHeaderBean, "workClassification", "valdator.d4w.projecttime.list.header.WorkClassification", true, "100", "left", false);
		headerTitles.add(listHeaderTitleBean);

		// MITARBEITER
		listHeaderTitleBean = new ListHeaderTitleBean(listHeaderBean, "workman", "valdator.d4w.projecttime.list.header.Workman", true, "100", "left", false);
		headerTitles.add(listHeaderTitleBean);

		// MITARBEITERFIRMA
		listHeaderTitleBean = new ListHeaderTitleBean(listHeaderBean, "workmanCompany", "valdator.d4w.projecttime.list.header.WorkmanCompany", true, "100", "left", false);
		headerTitles.add(listHeaderTitleBean);

		// KUNDENNAME
		listHeaderTitleBean = new ListHeaderTitleBean(listHeaderBean, "customerName", "valdator.d4w.projecttime.list.header.CustomerName", true, "100", "left", false);
		headerTitles.add(listHeaderTitleBean);

		// TÄTIGKEITSART
		listHeaderTitleBean = new ListHeaderTitleBean(listHeaderBean, "activityType", "valdator.d4w.projecttime.list.header.ActivityType", true, "100", "left", false);
		headerTitles.add(listHeaderTitleBean);

		// STUNDENSATZTYP
		listHeaderTitleBean = new ListHeaderTitleBean(listHeaderBean, "payScale", "valdator.d4w.projecttime.list.header.PayScale", true, "50", "left", false);
		headerTitles.add(listHeaderTitleBean);

		// FÄHIGKEITEN
		listHeaderTitleBean = new ListHeaderTitleBean(listHeaderBean, "workSkill", "valdator.d4w.projecttime.list.header.WorkSkill", true, "100", "left", false);
		headerTitles.add(listHeaderTitleBean);

		// FAHRTZEIT
		listHeaderTitleBean = new ListHeaderTitleBean(listHeaderBean, "travelTime", "valdator.d4w.projecttime.list.header.TravelTime", true, "100", "left", true);
		headerTitles.add(listHeaderTitleBean);

		// FAHRTWEITE
		listHeaderTitleBean = new ListHeaderTitleBean(listHeaderBean, "travelRange", "valdator.d4w.projecttime.list.header.TravelRange", true, "100", "left", true);
		headerTitles.add(listHeaderTitleBean);

		// DATUM
		listHeaderTitleBean = new ListHeaderTitleBean(listHeaderBean, "date", "valdator.d4w.projecttime.list.header.Date", true, "100", "left", true);
		headerTitles.add(listHeaderTitleBean);

		// The title list is attached only after every column has been appended.
		listHeaderBean.setHeaderTitleBeans(headerTitles);

		return listHeaderBean;
	}

}
