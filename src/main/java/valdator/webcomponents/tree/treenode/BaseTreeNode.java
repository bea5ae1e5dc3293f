/*
 * Supplies a default TreeNode whose data getters answer null or false and whose loadSubItems does
 * nothing, so subclasses override only what they need. It does keep the per-node state that the
 * tree factory reads and writes: the renderer, the open flag, the chain id the node is cached
 * under, the text key, and the controller and session bean handed in. TreeFactory calls
 * loadSubItems before getSubItems on each node it draws, and calls init once, when a node first
 * enters the node cache.
 */
package valdator.webcomponents.tree.treenode;

import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.tree.common.TreeControllerHelper;
import valdator.webcomponents.tree.common.TreeSessionBean;
import valdator.webcomponents.tree.treerenderer.TreeRenderer;

import java.util.ArrayList;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

/**
 * The base implementation of TreeNode
 */
public class BaseTreeNode implements TreeNode 
{
    protected String id = null;
    protected TreeRenderer treeRenderer = null;
    /**
     * Cached nodes are reused, so this flag carries over between tree generations until
     * TreeFactory toggles or recomputes it.
     */
    protected boolean isOpen = false;
    protected TreeSessionBean treeSessionBean;
    protected TreeControllerHelper treeController = null;
    protected WebContext webContext = null;
    /**
     * Key under which TreeFactory caches this node, and the value it compares with the selected
     * node id.
     */
    protected String chainId = null;
    private String textKey = null;
    
    public BaseTreeNode(WebContext webContext)
    {
        this.webContext = webContext;
    }
    
    public void setTreeController(TreeControllerHelper tch)
    {
        treeController = tch;
    }

    public ArrayList getSubItems() {
        return null;
    }

    public TreeNode getItem(String nodeId) {
        return null;
    }

    public void init() 
    {
        // The returned item is discarded, so only side effects of a subclass getItem matter; in
        // this class the call does nothing.
        getItem(getId());
    }

    public String getLabel(String startFolderId, HttpServletRequest request) 
    {
        return null;
    }

    public String getSortLabel() throws Exception
    {
        // Passes null for both folder id and request, so a getLabel override used for sorting has
        // to cope with those nulls.
        return getLabel(null, null);
    }

    public String getId()
    {
        return null;
    }
    
    public Date getExpirationDate()
    {
        return null;
    }

    public boolean isRoot()
    {
        return false;
    }
    
    public String getAreaName()
    {
        return null;
    }

    public String getObjectName()
    {
        return null;
    }

    public ArrayList getParents() 
    {
        return null;
    }

    public boolean hasSubItems() {
        return false;
    }
    
    public boolean hasSubFolders() {
        return false;
    }

    public void setTreeRenderer(TreeRenderer treeRenderer) {
        this.treeRenderer = treeRenderer;
    }    
	
	public void setId(String nodeId) 
    {
        id = nodeId;
    }

	public void loadSubItems(String areaName, String parentObjectName, TreeControllerHelper tch) 
	{
	}

	public boolean isOpen()
	{
		return isOpen;
	}
    
    public void setTreeSessionBean(TreeSessionBean tsb) {
        treeSessionBean = tsb;
    }
    
    public TreeRenderer getTreeRenderer() {
        return treeRenderer;
    }    

    public void setIsOpen(boolean b)
    {
        isOpen = b;
    }
    
    public String getChainId()
    {
        return chainId;
    }
    
    public void setChainId(String chainId)
    {
        this.chainId = chainId;
    }
    
    /**
     * get textKey
     */
    public String getTextKey()
    {
        return textKey;
    }

    /**
     * set textKey
     */
    public void setTextKey(String textKey)
    {
        this.textKey = textKey;
    }
}
