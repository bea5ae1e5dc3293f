package valdator.webcomponents.tree.factory;

import valdator.webcomponents.common.PathHolder;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.tree.common.TreeControllerHelper;
import valdator.webcomponents.tree.common.TreeHolder;
import valdator.webcomponents.tree.common.TreeSessionBean;
import valdator.webcomponents.tree.treenode.TreeNode;
import valdator.webcomponents.tree.treerenderer.TreeRenderer;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The TreeFactory will generate the Tree-HTML
 */
public class TreeFactory 
{

	/** The Html page*/
	private StringBuffer html = new StringBuffer();

	/** Tree holder object */
	private TreeHolder treeHolder = null;
    
    /** Request */
    private HttpServletRequest  request 	= null;
    
    /** Response */
    private HttpServletResponse response 	= null;

    private String nodeId 					= null;

    private String objectName 				= null;

    private String areaName 				= null;

    private String parentObjectName 		= null;

    private String currentNodeId 			= null;

    /** Cache key of the node whose open state is toggled */
    private String openNodeId 				= null;

    private int offset 					= 0;

    private TreeControllerHelper tch 		= null;

    private Hashtable openNodeHash 			= null;
    
    /** the user bean object */
    private TreeSessionBean treeSessionBean = null;
    
    private String displayIdentifier		= null;
    

	/** 
     * The constructor needs the http request and response objects
     */
	public TreeFactory(
	   String nodeId, String objectName, String areaName, 
	   String parentObjectName, String displayIdentifier, String currentNodeId, String openNodeId,
       HttpServletRequest request, HttpServletResponse response, Hashtable openNodeHash,
       TreeSessionBean treeSessionBean)
	{
		this.treeSessionBean = treeSessionBean;

		treeHolder = TreeHolder.getInstance(request);
        
        this.displayIdentifier = displayIdentifier;
        this.nodeId = nodeId;
        this.objectName = objectName;
        this.areaName = areaName;
        this.parentObjectName = parentObjectName;
        this.currentNodeId = currentNodeId;
        this.openNodeId = openNodeId;
        this.request = request;
        this.response = response;
        // A null map becomes an empty Hashtable, so isOpen can call containsKey without a null
        // check.
        this.openNodeHash = (openNodeHash == null)? new Hashtable(): openNodeHash;
        try
        {
            WebContext webContext = WebContext.getInstance(request);
            tch = new TreeControllerHelper( webContext,
                    request, response
		    );
        }
        catch (Exception e)
        {
            // If the helper cannot be built, tch stays null and the error is only printed; later
            // calls still receive that null helper.
            e.printStackTrace(System.err);
        }

        
        // The toggle runs in the constructor, before generateTree, so the tree drawn afterwards
        // already shows the new state.
        if (openNodeId != null)
		{
			TreeNode treeNode = (TreeNode)treeHolder.getNodeCache().get(openNodeId);
            if (treeNode != null)
            {
                // isOpen first stores its own result, and this line then overwrites it with the
                // negation. A node whose chain id is in openNodeHash is still drawn open, because
                // isOpen ORs the hash in again while drawing.
                treeNode.setIsOpen(!isOpen(treeNode));
            }
		}
	}

	/** 
	 * return the html page
     * 
     * @return the html render 
	 */
	public StringBuffer getHtml()
	{
		return html;
	}
    
	
    /**
     * Generates the whole tree, starting at the root node
     */
	public void generateTree() throws Exception 
	{
	    int depth = 0;
	    
	    long time = System.currentTimeMillis();
	    Vector chainIds = new Vector();
	    chainIds.addElement(nodeId);
        
        /** the uppermost tree Element + root node */
        TreeNode node = getTreeNode( chainIds, nodeId, objectName, areaName, parentObjectName, displayIdentifier, treeSessionBean);
        // If a node is already cached under the same chain id, that instance is used instead of
        // the new one. This keeps open state and loaded children across requests.
        node = handleCache(node);
	    loadSubItems(node, node.getObjectName(), areaName);
	    ArrayList aList = node.getSubItems();
        // The root is drawn with offset 0. Every entry drawn after it uses 5.
        offset = 5;
        // The root is always drawn as open at depth 0, with its own id as parent id. Its children
        // also start at depth 0.
        drawTreeEntry( node, nodeId, true, 0, 0);
	    generateTreeRecursive( (Vector)chainIds.clone(), aList, node, depth);
		
	    long time2 = System.currentTimeMillis();
	    System.err.println("Time Tree complete: "+(time2-time));
	}
	
	
    /**
     * Draws the given sub items and recurses into the open ones
     */
	private void generateTreeRecursive( Vector chainIds, ArrayList subItems, TreeNode parentNode, int depth) throws Exception
	{
		if (subItems != null) {
			int len = subItems.size();
			for (int i = 0; i < len; i++) {
			    long time = System.currentTimeMillis();
				TreeNode treeNode = (TreeNode)subItems.get(i);
			    // Each child gets its own copy of the path, so siblings never see each other's
			    // ids. For example, [root, a] plus b gives the path [root, a, b].
			    Vector myChainIds = (Vector)chainIds.clone();
			    myChainIds.addElement(treeNode.getId());
			    String chainId = getChainId(myChainIds);
			    treeNode.setChainId(chainId);
			    long time2 = System.currentTimeMillis();
                treeNode = handleCache(treeNode);
                time2 = System.currentTimeMillis();
			    // The cached instance is written back into the parent's list, so later passes
			    // reuse the same object.
			    subItems.set(i,treeNode);
                
                // handleCache returns null when reading or caching the node throws. Such an entry
                // is skipped.
                if (treeNode != null)
                {
    			    /** load the subelements of the current node */
    			    loadSubItems(treeNode, treeNode.getObjectName(), areaName);
                    time2 = System.currentTimeMillis();
                    ArrayList subSubItems = treeNode.getSubItems();
    		    	boolean isOpen = isOpen(treeNode);
    				drawTreeEntry( treeNode, parentNode.getId(), isOpen, offset, depth);
                    time2 = System.currentTimeMillis();
    				if (isOpen)
    				{
    				    // Only open nodes recurse. Children of closed nodes are loaded but not
    				    // drawn.
    				    generateTreeRecursive(myChainIds, subSubItems, treeNode, depth+1);
    				}
                }
			    time2 = System.currentTimeMillis();
			}
		}
	}


    /**
     * draw the tree html entry for the given tree node
     */
	private void drawTreeEntry( TreeNode treeNode, String parentId, boolean isOpen, int offset, int depth) throws Exception
	{
		boolean isSelected = false;
        // The ""+ turns a null chain id into the text "null" before comparing.
        if ((currentNodeId!=null) && currentNodeId.equals(""+treeNode.getChainId()))
        {
            isSelected = true;
        }
        TreeRenderer treeRenderer = treeNode.getTreeRenderer();
        treeRenderer.renderTreeEntry( isSelected, parentId, depth, offset, nodeId, html, isOpen, treeSessionBean, request);
	}
	

	/**
	 * Loads sub items of the node
	 * 
	 * @param treeNode 			The tree element
	 * @param parentClassName 	The class name of the parent
	 * @param mpName 			The areaname
	 */
	private void loadSubItems(TreeNode treeNode, String parentClassName, String mpName) throws Exception
	{
        treeNode.loadSubItems(mpName, parentClassName, tch);
	}

	private String getChainId(Vector chainIds)
	{
        PathHolder ph = PathHolder.getInstance(request);
        String chainId = ph.getPathChainId(chainIds);
        return chainId; 
    } 
    
    
    /**
     * Returns the cached node for the chain id of the given node,
     * or initializes and caches the given node
     */
    private TreeNode handleCache(TreeNode treeNode)
    {
        TreeNode cacheNode = null;
        try
        {
            // The ""+ keeps a null chain id from reaching Hashtable.get, which throws on a null
            // key.
            cacheNode = (TreeNode)treeHolder.getNodeCache().get(""+treeNode.getChainId());
            if (cacheNode == null)
            {
                cacheNode = treeNode;
                // init runs only once per chain id, when the node first enters the cache.
                cacheNode.init();
                treeHolder.getNodeCache().put(""+cacheNode.getChainId(),cacheNode);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace(System.err);
        }
        
        return cacheNode;
    }
    
    
	/**
	 * Returns the cached node for the chain ids or constructs a new one
	 */
	private TreeNode getTreeNode(Vector chainIds, String nodeId, String className, String mpName, String parentClassName, String displayIdentifier, TreeSessionBean tsb) 
	{
        String chainId = getChainId(chainIds);
		// This method only reads the cache; handleCache is what stores nodes.
		TreeNode cacheNode = (TreeNode)treeHolder.getNodeCache().get(""+chainId);
		if (cacheNode == null)
		{
			try
            {
                cacheNode = tch.constructTreeNode(className, mpName, parentClassName, nodeId, tsb, displayIdentifier);
    			cacheNode.setTreeController(tch);
                cacheNode.setChainId(chainId);
            }
            catch (Exception e)
            {
                // On failure this returns null, or a node without its chain id set.
                e.printStackTrace(System.err);
            }
                
		}
		return cacheNode;
	}		

	
	/**
	 * Check if the entry is open and store the result in the node
	 */
	private boolean isOpen(TreeNode treeNode)
	{
        boolean b = false;
        try
        {
            // If getChainId throws, the exception is swallowed and false is returned.
            b = treeNode.isOpen() || openNodeHash.containsKey(treeNode.getChainId());
            // The result is stored in the cached node, so a node opened through the hash stays
            // open in later requests.
            treeNode.setIsOpen(b);
        }
        catch (Exception e)
        {
        }
		return b; 
	}

}
