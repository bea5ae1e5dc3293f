/*
 * Picks the tree icon for a node. Nodes of type D4WPROJECTTIMEFOLDER get the project-time folder
 * icon, and every other node gets the generic folder icon.
 */
package valdator.desk4web.projecttime.tree.treerenderer;

import valdator.roiwebui.tree.treenode.DefaultTreeNode;
import valdator.roiwebui.tree.treerenderer.RoiTreeRenderer;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.tree.common.TreeIcon;

public class D4wProjectTimeFolderTreeRenderer extends RoiTreeRenderer {

	public D4wProjectTimeFolderTreeRenderer(WebContext webContext) {
		super(webContext);
	}

	public TreeIcon getIcon() {
		TreeIcon ti = new TreeIcon();

		try {
			// A failed cast, a null node or a null type all throw here, and the catch below falls
			// back to the folder icon.
			String type = ((DefaultTreeNode)treeNode).getTreeNodeObjectType();
			if
			(type.equals("D4WPROJECTTIMEFOLDER")) {
				ti.setImageUrl("projecttimefolder_small.gif");
			}
			else {
				ti.setImageUrl("folder.gif");
			}
		}
		catch (Exception e) {
			ti.setImageUrl("folder.gif");
		}

		return ti;

	}

}
