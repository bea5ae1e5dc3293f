/*
 * Holds one ListEntryControl setting read by ListControllerConfigurator. It records the area,
 * object and parent object it applies to, the display identifier, a tile name, and the class names
 * of the entry and display controllers that ListControllerHelper instantiates.
 */
package valdator.webcomponents.filelist.common;

public class ListEntryControlBean
{

	private String areaName = null;
	
	/**
	 * Set upper-cased by the configurator when read from XML.
	 */
	private String objectName = null;
	
	/**
	 * Fully qualified class name, loaded with Class.forName by ListControllerHelper.
	 */
	private String entryController = null;
	
	private String displayController = null;
	
	private String tileName = null;
	
	private String displayIdentifier = null;
	
	private String parentObjectName = null;
	
	public String getAreaName()
	{
		return areaName;
	}
	
	public void setAreaName(String newAreaName)
	{
		areaName = newAreaName;
	}
	
	public String getDisplayController()
	{
		return displayController;
	}
	
	public void setDisplayController(String newDisplayController)
	{
		displayController = newDisplayController;
	}
	
	public String getEntryController()
	{
		return entryController;
	}
	
	public void setEntryController(String newEntryController)
	{
		entryController = newEntryController;
	}
	
	public String getObjectName()
	{
		return objectName;
	}
	
	public void setObjectName(String newObjectName)
	{
		objectName = newObjectName;
	}
	
	public String getParentObjectName()
	{
		return parentObjectName;
	}
	
	public void setParentObjectName(String newParentObjectName)
	{
		parentObjectName = newParentObjectName;
	}
	
	public String getTileName()
	{
		return tileName;
	}
	
	public void setTileName(String newTileName)
	{
		tileName = newTileName;
	}
	public String getDisplayIdentifier() {
		return displayIdentifier;
	}
	public void setDisplayIdentifier(String displayIdentifier) {
		this.displayIdentifier = displayIdentifier;
	}
}
