package valdator.webcomponents.filelist.entrybeans;

import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.displaycontroller.ListDisplayControllerInterface;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Holds one list row: the wrapped object plus display data that ListLoadHelper sets after the
 * entry controller has filled the bean.
 */
public class ListEntryBean implements Serializable{
	
    private boolean isInterlaced = false;
    
    /**
     * Stays null unless the list was loaded with a chain id; ListLoadHelper then sets the parent
     * chain plus this entry's id.
     */
    private String chainId = null;
    
	protected Object object = null;

	private String id = null;
	private String tileName = null;
	private String symbol = null;
	private ListDisplayControllerInterface displayController = null;
	/**
	 * Every entry starts in group 1 until setSortGroup changes it.
	 */
	private int sortGroup = 1;
	
	// needed for entry operation
	private WebContext webContext = null; 
		
	/**
	 * Hashtable rejects null keys and values, so setAttribute with a null name or null object
	 * throws NullPointerException.
	 */
	private Hashtable attributes = new Hashtable();
	/**
	 * Default web action for every entry unless setWebAction replaces it.
	 */
	private String webAction = "parameter.class.Open";
	
	public ListEntryBean( Object object ) {
		this.object = object;
	}

	/**
	 * @return Returns the symbol.
	 */
	public String getSymbol() {
		return symbol;
	}
	/**
	 * @param newSymbol The symbol to set.
	 */
	public void setSymbol(String newSymbol) {
		symbol = newSymbol;
	}
	/**
	 * @return Returns the tileName.
	 */
	public String getTileName() {
		return tileName;
	}
	/**
	 * @param newTileName The tileName to set.
	 */
	public void setTileName(String newTileName) {
		tileName = newTileName;
	}
	
    public boolean getIsInterlaced() {
    	return isInterlaced;
    }
    
    public void setIsInterlaced( boolean b ) {
    	isInterlaced = b;
    }
    
	/**
	 * @return Returns the object.
	 */
	public Object getObject() {
		return object;
	}
	/**
	 * @param newObject The object to set.
	 */
	public void setObject(Object newObject) {
		object = newObject;
	}

	/**
	 * @param newDisplayController The displayController to set.
	 */
	public void setDisplayController( ListDisplayControllerInterface newDisplayController ) {
		displayController = newDisplayController;
	}

	/**
	 * @return Returns the displayController.
	 */
	public ListDisplayControllerInterface getDisplayController() {
		return displayController;
	}

    public void setId( String newId ) {
    	id = newId;
    }

    public String getId() {
    	return id;
    }

	public int getSortGroup() {
		return sortGroup;
	}

	public void setSortGroup(int sortGroup) {
		this.sortGroup = sortGroup;
	}

	/**
	 * @return Returns the webContext.
	 */
	public WebContext getWebContext() {
		return webContext;
	}
	
	/**
	 * @param webContext The webContext to set.
	 */
	public void setWebContext(WebContext webContext) {
		this.webContext = webContext;
	}

    public void setAttribute( String name, Object obj )
    {
	    	// Replaces any earlier value stored under the same name, so each name holds at most
	    	// one value.
	    	if( attributes.containsKey(name) )
	    		attributes.remove(name);
	    	attributes.put(name, obj);
    }
    
    public Object getAttribute( String name )
    {
    		// Returns null for a name that was never set.
    		return attributes.get(name);
    }

    public String getChainId() {
        return chainId;
    }
    
    public void setChainId( String chainId ) {
        this.chainId = chainId;
    }

	/**
	 * @return Returns the webAction.
	 */
	public String getWebAction() {
		return webAction;
	}

	/**
	 * @param webAction The webAction to set.
	 */
	public void setWebAction(String webAction) {
		this.webAction = webAction;
	}
}
