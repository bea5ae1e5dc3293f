package valdator.roiwebui.list.loadhelper;

import java.util.ArrayList;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.list.actionforms.BaseListActionForm;
import valdator.roiwebui.list.actionforms.DefaultFileListActionForm;
import valdator.roiwebui.list.common.DefaultFileListItemContainer;
import valdator.webcomponents.common.PathHolder;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.common.FileListArrayList;
import valdator.webcomponents.filelist.common.ListArrayList;
import valdator.webcomponents.filelist.common.ListItemContainer;
import valdator.webcomponents.filelist.common.ListNavigationBean;

/**
 * Loads the list of a folder: finds the folder of the list form (by its chain id, else its id,
 * else the user's MyFiles folder), the way up, the folder's items as item containers, and keeps
 * the page start inside the list.
 */
public class DefaultFileListLoadHelper extends BaseListLoadHelper {

	public DefaultFileListLoadHelper(WebContext webContext, HttpServletRequest request) {
		super(webContext, request);
	}

	/** a FileListArrayList (folders before files), which sortFolderList needs */
	public ArrayList getItemList(String chainId, ListItemContainer[] itemContainer, int startPos) throws Exception {
		return getItemList(chainId, itemContainer, startPos, getDisplayCount(), new FileListArrayList(webContext, startPos, getDisplayCount()));
	}

	/**
	 * the folder of the form, which gets its folder id, a chain id and a start folder if it had
	 * none (a folder without chain starts a chain of its own)
	 */
	public FolderObjectClientBean getFolderObject(SessionController sc, DefaultFileListActionForm form) throws Exception {
		PathHolder pathHolder = PathHolder.getInstance(request);
		Long id = (form.getChainId() == null) ? null : pathHolder.getObjectIdFromChainId(form.getChainId());
		FolderObjectClientBean folder;
		if (id != null) {
			folder = (FolderObjectClientBean) sc.getGlobalObjectById(id);
		} else if (form.getFolderId() != null) {
			folder = (FolderObjectClientBean) sc.getGlobalObjectById(Long.valueOf(form.getFolderId()));
		} else {
			folder = (FolderObjectClientBean) sc.findGlobalObjectByPath("/Home/" + sc.getLoginUser().getName() + "/MyFiles");
		}
		form.setFolderId("" + folder.getId());
		if (id == null) {
			Vector chain = new Vector();
			chain.add("" + folder.getId());
			form.setChainId(pathHolder.getPathChainId(chain));
		}
		if (form.getStartFolderId() == null) {
			form.setStartFolderId((String) pathHolder.getChainIdsFromChainId(form.getChainId()).firstElement());
		}
		return folder;
	}

	/** the chain id of the way up, or null when the folder is the first of its chain */
	public void handleParentFolder(SessionController sc, DefaultFileListActionForm form, FolderObjectClientBean folder) {
		PathHolder pathHolder = PathHolder.getInstance(request);
		Vector chain = pathHolder.getChainIdsFromChainId(form.getChainId());
		String parentChainId = null;
		if (chain != null && chain.size() > 1 && !("" + folder.getId()).equals(form.getStartFolderId())) {
			Vector parentChain = (Vector) chain.clone();
			parentChain.removeElementAt(parentChain.size() - 1);
			parentChainId = pathHolder.getPathChainId(parentChain);
		}
		form.setParentChainId(parentChainId);
	}

	/** the folder's items the user may read, each named by its class, the folder's class and area */
	public DefaultFileListItemContainer[] getItemContainerFromFolder(SessionController sc, FolderObjectClientBean folder, String displayIdentifier)
			throws Exception {
		GlobalObjectClientBean[] items = folder.getItems();
		String areaName = folder.getAreaName();
		DefaultFileListItemContainer[] containers = new DefaultFileListItemContainer[items.length];
		for (int i = 0; i < items.length; i++) {
			containers[i] = new DefaultFileListItemContainer(items[i], items[i].getClassName(), folder.getClassName(), areaName, displayIdentifier);
		}
		return containers;
	}

	/**
	 * moves a page start that lies behind the end of the list (rows went away since the page was
	 * asked for) to the start of the last page
	 */
	public void findStartPosition(DefaultFileListActionForm form) {
		ListNavigationBean navigation = form.getNavigationBean();
		if (navigation.getStartPosition() > 0 && navigation.getStartPosition() >= navigation.getCount()) {
			int start = Math.max(0, ((navigation.getCount() - 1) / navigation.getDisplayCount()) * navigation.getDisplayCount());
			navigation.setStartPosition(start);
			((ListArrayList) form.getItemList()).setPosition(start);
		}
	}

	/** the area whose pull-down menu the page offers for the folder */
	public void createPullDownMenu(HttpServletRequest request, BaseListActionForm form, String areaName, FolderObjectClientBean folder) {
		((DefaultFileListActionForm) form).setAreaName(areaName);
	}
}
