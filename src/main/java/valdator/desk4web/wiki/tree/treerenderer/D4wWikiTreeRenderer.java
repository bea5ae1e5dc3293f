/*
 * Picks a tree node's icon from its object type. Mount points and wiki folders get their own
 * images, while any other type, or a failure reading the type, gets the plain folder icon.
 */
package valdator.desk4web.wiki.tree.treerenderer;

import valdator.roiwebui.tree.treenode.DefaultTreeNode;
import valdator.roiwebui.tree.treerenderer.RoiTreeRenderer;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.tree.common.TreeIcon;

public class D4wWikiTreeRenderer extends RoiTreeRenderer {

  public D4wWikiTreeRenderer(WebContext webContext) {
    super(webContext);
  }

  @Override
  public TreeIcon getIcon() {
    TreeIcon ti = new TreeIcon();
    try {
      // If the node is not a DefaultTreeNode, the cast throws; if the type is null, the equals
      // call below throws. Both cases fall into the catch.
      String type = ((DefaultTreeNode) treeNode).getTreeNodeObjectType();
      if (type.equals("D4WWIKIMOUNTPOINT")) {
        ti.setImageUrl("wikimountpoint.gif");
      } else if (type.equals("D4WWIKIFOLDER")) {
        ti.setImageUrl("wikifolder.gif");
      } else {
        ti.setImageUrl("folder.gif");
      }
    } catch (Exception e) {
      // fall back to the plain folder icon if the node type cannot be determined
      ti.setImageUrl("folder.gif");
    }
    return ti;
  }
}
