package valdator.webcomponents.filelist.common;

/**
 * Common Container for list items
 *
 */
public interface ListItemContainer 
{

	/**
	 * The four name getters carry the parts the entry controller lookup uses.
	 */
	Object getObject();
	
	String getObjectName();
	
	String getParentObjectName();

	String getAreaName();
	
	String getDisplayIdentifier();
}
