package valdator.webcomponents.pulldownmenu.common;

/**
 * The submenu of a main menu or menu item entry.
 */
public class PullDownSubMenuBean {
}
