package valdator.webcomponents.pulldownmenu.common;

/**
 * Top-level menu entry with a text key and one submenu. subMenuPos starts at 0; subMenu and
 * menuTextKey stay null until set.
 */
public class PullDownMainMenuBean {

	// Enthält die SubMenüs
	private PullDownSubMenuBean subMenu;
	private int subMenuPos = 0;

	// Enthält die keys für den Menütext
	private String menuTextKey;

	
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
	 * @return Returns the subMenuPos.
	 */
	public int getSubMenuPos() {
		return subMenuPos;
	}
	/**
	 * @param subMenuPos The subMenuPos to set.
	 */
	public void setSubMenuPos(int subMenuPos) {
		this.subMenuPos = subMenuPos;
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
}
