package valdator.webcomponents.pulldownmenu.common;

/**
 * One pull-down menu item, which can be a separator, carry a submenu, or name a parameter
 * identifier.
 */
public class PullDownMenuItemBean {
	
	// Reelle Position
	private int menuPos;
	
	// Enthält die SubMenüs
	private PullDownSubMenuBean subMenu;
	
	// Key für den text
	private String menuTextKey;
	
	// identifier für das parameter.class
	private String parameterIdentifier;

	/**
	 * Starts false, like isSeperator; menuPos starts at 0 and folderAccess at null.
	 */
	private boolean isActive;
	
	// Trenner
	private boolean isSeperator;

    
    /**
     * Folder access rights are saved here
     */
    private String folderAccess = null;
	
	/**
	 * @return Returns the menuPos.
	 */
	public int getMenuPos() {
		return menuPos;
	}
	/**
	 * @param menuPos The menuPos to set.
	 */
	public void setMenuPos(int menuPos) {
		this.menuPos = menuPos;
	}
	/**
	 * @return Returns the subMenu.
	 */
	public PullDownSubMenuBean getSubMenu() {
		return subMenu;
	}
	/**
	 * @param subMenu The subMenu to set.
	 */
	public void setSubMenu(PullDownSubMenuBean subMenu) {
		this.subMenu = subMenu;
	}
	/**
	 * @return Returns the menuTextKey.
	 */
	public String getMenuTextKey() {
		return menuTextKey;
	}
	/**
	 * @param menuTextKey The menuTextKey to set.
	 */
	public void setMenuTextKey(String menuTextKey) {
		this.menuTextKey = menuTextKey;
	}
	/**
	 * @return Returns the isActive.
	 */
	public boolean isIsActive() {
		// Named isIsActive so bean introspection exposes the property as isActive; renaming the
		// method changes that property name.
		return isActive;
	}
	/**
	 * @param isActive The isActive to set.
	 */
	public void setIsActive(boolean isActive) {
		this.isActive = isActive;
	}
	/**
	 * @return Returns the isSeperator.
	 */
	public boolean isIsSeperator() {
		// Named this way so bean introspection exposes the property as isSeperator, spelling
		// included.
		return isSeperator;
	}
	/**
	 * @param isSeperator The isSeperator to set.
	 */
	public void setIsSeperator(boolean isSeperator) {
		this.isSeperator = isSeperator;
	}

	/**
	 * @return Returns the parameterIdentifier.
	 */
	public String getParameterIdentifier() {
		return parameterIdentifier;
	}
	/**
	 * @param parameterIdentifier The parameterIdentifier to set.
	 */
	public void setParameterIdentifier(String parameterIdentifier) {
		this.parameterIdentifier = parameterIdentifier;
	}

	/**
	 * @return Returns the folderAccess.
	 */
	public String getFolderAccess()
	{
		return folderAccess;
	}

	/**
	 * @param folderAccess The folderAccess to set.
	 */
	public void setFolderAccess(String folderAccess)
	{
		this.folderAccess = folderAccess;
	}
	
}
