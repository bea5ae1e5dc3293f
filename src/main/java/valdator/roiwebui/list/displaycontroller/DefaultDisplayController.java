package valdator.roiwebui.list.displaycontroller;

import valdator.roi.ejb.client.beans.FileObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.AclWatchHelper;
import valdator.roiwebui.common.RoiWebUILogin;
import valdator.roiwebui.common.WebResourcesProperties;
import valdator.roiwebui.list.entrybeans.DefaultEntryBean;
import valdator.roiwebui.list.entrybeans.FileObjectEntryBean;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.displaycontroller.ListDisplayController;
import valdator.webcomponents.filelist.entrybeans.ListEntryBean;

/**
 * Fills the rows of a web UI list from their repository objects: the small icon and the ACL
 * mark when a row is shown, and the columns through the public no-arg fill methods, which
 * ListSortHelper also calls by reflection (fill + attribute name) before it sorts by a column.
 */
public class DefaultDisplayController extends ListDisplayController {

	/** the row being filled; set by setEntryBean */
	protected DefaultEntryBean listEntryBean = null;

	public DefaultDisplayController() {
	}

	public void fillEntryBean(WebContext webContext, ListEntryBean entryBean) throws Exception {
		setEntryBean(entryBean);
		try {
			entryBean.setSymbol(WebResourcesProperties.getInstance().getSmallIcon((GlobalObjectClientBean) entryBean.getObject()));
		} catch (Exception e) {
			// not a repository object: no icon
		}
		fillAcl(entryBean);
		fillDate();
		fillAclName();
	}

	public void setEntryBean(ListEntryBean entryBean) {
		listEntryBean = (DefaultEntryBean) entryBean;
	}

	/**
	 * the ACL mark of the row for an administrator (the CSS suffix of AclWatchHelper); empty for
	 * other users and for rows that are no repository objects
	 */
	public void fillAcl(ListEntryBean entryBean) {
		try {
			((DefaultEntryBean) entryBean).setAcl(new AclWatchHelper(getSessionController()).getCssSuffix((GlobalObjectClientBean) entryBean.getObject()));
		} catch (Exception e) {
			((DefaultEntryBean) entryBean).setAcl("");
		}
	}

	public synchronized void fillName() {
		try {
			listEntryBean.setName(((GlobalObjectClientBean) listEntryBean.getObject()).getName());
		} catch (Exception e) {
			listEntryBean.setName("");
		}
	}

	/** the date of the last change (else of the creation), for rows whose entry controller set none */
	public synchronized void fillDate() {
		try {
			if (listEntryBean.getDate() == null) {
				GlobalObjectClientBean object = (GlobalObjectClientBean) listEntryBean.getObject();
				listEntryBean.setDate(object.getLastModifyDate() != null ? object.getLastModifyDate() : object.getCreateDate());
			}
		} catch (Exception e) {
			// not a repository object: no date
		}
	}

	/** the size in kilobytes, for file rows that have none yet */
	public synchronized void fillSize() {
		if (listEntryBean instanceof FileObjectEntryBean && ((FileObjectEntryBean) listEntryBean).getSize() == -1) {
			FileObjectEntryBean entry = (FileObjectEntryBean) listEntryBean;
			try {
				entry.setSize(((FileObjectClientBean) entry.getObject()).getContentSize() / 1024);
			} catch (Exception e) {
				entry.setSize(0);
			}
		}
	}

	/** the name of the object's ACL (the administrators' column) */
	public synchronized void fillAclName() {
		try {
			listEntryBean.setAclName(((GlobalObjectClientBean) listEntryBean.getObject()).getAcl().getName());
		} catch (Exception e) {
			listEntryBean.setAclName("");
		}
	}

	/** the login user's SessionController, from the session of the web context */
	protected SessionController getSessionController() throws Exception {
		return RoiWebUILogin.getInstance(webContext.getHttpSession(), null).getSessionController();
	}
}
