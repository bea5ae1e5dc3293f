/*
 * Declares the contract that the tree factory and renderers work through. A node loads its
 * children with loadSubItems, then hands them out from getSubItems. It carries an open flag and a
 * chain id that serves as its cache key, and it supplies the renderer that writes its HTML entry.
 */
package valdator.webcomponents.tree.treenode;

import valdator.webcomponents.tree.common.TreeControllerHelper;
import valdator.webcomponents.tree.common.TreeSessionBean;
import valdator.webcomponents.tree.treerenderer.TreeRenderer;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/** Base interface for all nodes */
public interface TreeNode 
{
    public ArrayList getSubItems() throws Exception;

	/**
	 * TreeFactory calls this for every drawn node before getSubItems, passing the area name and
	 * the node's own object name as parentObjectName.
	 */
	public void loadSubItems(String areaName, String parentObjectName, TreeControllerHelper tch)  throws Exception;
    
    public void init();
    
    public void setTreeController(TreeControllerHelper tch);
    
    public boolean isOpen();

    public String getLabel(String startFolderId, HttpServletRequest request) throws Exception;

    public String getSortLabel() throws Exception;

    public String getId() throws Exception;

    public String getChainId() throws Exception;

	public String getObjectName();

	public String getAreaName();

    public boolean hasSubItems();
    
    public boolean hasSubFolders();

    public void setTreeRenderer(TreeRenderer treeRenderer);

    public void setId(String id);

    public void setChainId(String chainId);

    public void setTreeSessionBean(TreeSessionBean tsb);

    public TreeRenderer getTreeRenderer();

    public void setIsOpen(boolean b);
    
    /**
     * get textKey
     */
    public String getTextKey();

    /**
     * set textKey
     */
    public void setTextKey(String textKey);
}
