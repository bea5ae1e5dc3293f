package valdator.webcomponents.tree.treerenderer;

import valdator.webcomponents.tree.common.TreeIcon;
import valdator.webcomponents.tree.common.TreeSessionBean;
import valdator.webcomponents.tree.common.TreeUrl;
import valdator.webcomponents.tree.treenode.TreeNode;

import javax.servlet.http.HttpServletRequest;

/**
 * Interface, that has to be implemented by all classes which want to generate
 * entries for the TreeExplorer.
 */
public interface TreeRenderer {

    /**
     * Creates a TreeURL object
     * 
	 * @return			TreeURL object	
     */
    public TreeUrl getUrl() throws Exception;
    
	/**
	 * Creates a TreeIcon object
	 * 
	 * @return			TreeIcon object	
	 */
	public TreeIcon getIcon() throws Exception;
	
	/**
	 * Returns the name of the style sheet for the text
	 * 
	 * @return			String	
	 */
	public String getStyleSheet() throws Exception;

	
    public void setTreeNode(TreeNode treeNode);

    public TreeNode getTreeNode();

    /**
     * Implementations append to html. TreeFactory passes offset 0 for the root and 5 for every
     * other entry, and startFolderId is always the root node id.
     */
    public void renderTreeEntry(boolean isSelected, String parentId, int depth, int offset, String startFolderId, StringBuffer html, boolean isOpen, TreeSessionBean treeSessionBean, HttpServletRequest request);

	
}
