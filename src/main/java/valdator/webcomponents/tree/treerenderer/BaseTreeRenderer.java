package valdator.webcomponents.tree.treerenderer;

import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.tree.common.TreeIcon;
import valdator.webcomponents.tree.common.TreeSessionBean;
import valdator.webcomponents.tree.common.TreeUrl;
import valdator.webcomponents.tree.treenode.TreeNode;

import javax.servlet.http.HttpServletRequest;

/**
 * The base implementation of TreeRenderer
 */
public class BaseTreeRenderer implements TreeRenderer {
	
	/** Object holding the data for the entry */
	protected TreeNode treeNode	= null;
    
    protected WebContext webContext = null;
    
    public BaseTreeRenderer(WebContext webContext)
    {
        this.webContext = webContext;
    }
	
	/**
	 * Sets the tree node and returns this renderer
	 * 
	 * @param treeNode	TreeNode object
	 * @return			a TreeRenderer object for the given TreeNode Object
	 */
	public TreeRenderer getInstance(TreeNode treeNode)
	{
		// This changes and returns the same renderer object. If several nodes share it, the last
		// call decides which node it renders.
		this.treeNode = treeNode;
        return this;
	}

	
    /**
     * Creates a TreeURL object
     * 
     * @return			TreeURL object	
     * 
     * @throws Exception
     */
    public TreeUrl getUrl() throws Exception
    {
        // No URL is provided by default.
        return null;
    }
    
	/**
	 * Creates a TreeIcon object
	 * 
	 * @return			TreeIcon object	
	 */
	public TreeIcon getIcon()
	{
		return null;
	}
    
    public TreeIcon getStateIcon()
    {
        return null;
    }

    public TreeIcon[] getAdditionalIcons()
    {
        return null;
    }    
    
	/**
	 * Creates a text for the alt of the icon
	 * 
	 * @return			String	
	 */
	public String getAltText()
	{
		return null;
	}
	
	/**
	 * Returns the name of the style sheet for the text
	 * 
	 * @return			String	
	 */
	public String getStyleSheet()
	{
		// The style sheet is the only getter here with a non-null default.
		return "node";
	}
    
	public void setTreeNode(TreeNode treeNode) {
		this.treeNode = treeNode;
	}
	
	public TreeNode getTreeNode() {
		return treeNode;
	}

    
    /**
     * No-op, so nothing is appended to html unless a subclass overrides it.
     */
    public void renderTreeEntry(boolean isSelected, String parentId, int depth, int offset, String startFolderId, StringBuffer html, boolean isOpen, TreeSessionBean treeSessionBean, HttpServletRequest request)
    {
    }


}
