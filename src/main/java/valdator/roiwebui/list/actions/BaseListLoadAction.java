package valdator.roiwebui.list.actions;

import java.util.ArrayList;

import org.apache.struts.action.Action;

import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.list.actionforms.BaseListActionForm;
import valdator.webcomponents.filelist.common.ListHeaderBean;
import valdator.webcomponents.filelist.common.ListHeaderTitleBean;

/**
 * Base of the actions that load a list: the subclass gives the header, and the list keeps the
 * column and direction it was last sorted by in its window.
 */
public class BaseListLoadAction extends Action {

	public BaseListLoadAction() {
	}

	/** the header of the list: a sortable name column */
	protected ListHeaderBean createFileListHeader(BaseListActionForm listForm) {
		ListHeaderBean header = new ListHeaderBean();
		ArrayList titles = new ArrayList();
		titles.add(new ListHeaderTitleBean(header, "name", "valdator.roiwebui.list.header.Name", true, "100%", "left", true));
		header.setSortAttribute("name");
		header.setHeaderTitleBeans(titles);
		return header;
	}

	/**
	 * makes the new header sort by the column the window's list was last sorted by (ListSortAction
	 * keeps it in the form's sort attribute), when the header has that column
	 */
	public void reSetSortAttribute(BaseListActionForm listForm, SessionController sc) {
		String attribute = listForm.getSortAttribute();
		ListHeaderTitleBean title = (attribute == null) ? null : listForm.getListHeader().getSortedHeaderTitleBean(attribute);
		if (title != null && title.getAttributeName().equals(attribute)) {
			listForm.getListHeader().setSortAttribute(attribute);
		}
	}
}
