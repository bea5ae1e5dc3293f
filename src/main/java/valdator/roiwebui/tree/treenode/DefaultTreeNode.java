package valdator.roiwebui.tree.treenode;

import java.util.ArrayList;
import java.util.Collections;

import javax.servlet.http.HttpServletRequest;

import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roiwebui.common.RoiWebUILogin;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.tree.common.TreeControllerHelper;
import valdator.webcomponents.tree.common.TreeSortComparator;
import valdator.webcomponents.tree.treenode.BaseTreeNode;
import valdator.webcomponents.tree.treenode.TreeNode;

/**
 * A folder of the folder tree, read with the rights of the session's user. Its sub items are
 * the folders among its items, sorted by name, built through the tree's controller helper (so
 * the tree XML chooses their node and renderer classes).
 */
public class DefaultTreeNode extends BaseTreeNode {

	private FolderObjectClientBean folder = null;

	private ArrayList subItems = null;

	public DefaultTreeNode(WebContext webContext) {
		super(webContext);
	}

	/** reads the folder */
	public void init() {
		try {
			folder = (FolderObjectClientBean) RoiWebUILogin.getInstance(webContext.getHttpSession(), null).getSessionController()
					.getGlobalObjectById(Long.valueOf(id));
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
	}

	/** the folder, read on first use */
	private FolderObjectClientBean folder() {
		if (folder == null) {
			init();
		}
		return folder;
	}

	/** reads the sub folders again on each call, so the tree shows folders made meanwhile */
	public void loadSubItems(String areaName, String parentObjectName, TreeControllerHelper tch) {
		ArrayList items = new ArrayList();
		try {
			GlobalObjectClientBean[] children = folder().getItems();
			for (int i = 0; i < children.length; i++) {
				if (children[i] instanceof FolderObjectClientBean) {
					TreeNode node = tch.constructTreeNode(children[i].getClassName(), areaName, folder().getClassName(), "" + children[i].getId(),
							treeSessionBean, null);
					node.setTreeController(tch);
					items.add(node);
				}
			}
			Collections.sort(items, new TreeSortComparator());
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
		subItems = items;
	}

	public ArrayList getSubItems() {
		return subItems;
	}

	public String getLabel(String startFolderId, HttpServletRequest request) {
		try {
			return folder().getName();
		} catch (Exception e) {
			return "";
		}
	}

	public String getId() {
		return id;
	}

	public String getObjectName() {
		return getTreeNodeObjectType();
	}

	public String getAreaName() {
		try {
			return folder().getAreaName();
		} catch (Exception e) {
			return null;
		}
	}

	public boolean hasSubItems() {
		try {
			GlobalObjectClientBean[] children = folder().getItems();
			for (int i = 0; i < children.length; i++) {
				if (children[i] instanceof FolderObjectClientBean) {
					return true;
				}
			}
			return false;
		} catch (Exception e) {
			return false;
		}
	}

	public boolean hasSubFolders() {
		return subItems != null && subItems.size() > 0;
	}

	/** the class of the folder, e.g. FOLDEROBJECT */
	public String getTreeNodeObjectType() {
		return (folder() == null) ? null : folder().getClassName();
	}
}
