package valdator.roiwebui.pagecontrol.beans;

import java.util.ArrayList;

/**
 * The configuration of one view or edit mask: its name, tabs (ViewMaskTabControlBean or
 * EditMaskTabControlBean), the masks its tabs are appended to, and its tiles and forward page.
 */
public class ViewMaskControlBean {

    private String name = null;

    private ArrayList tabs = new ArrayList();

    private ArrayList belongsToMasks = new ArrayList();

    private String mainTile = null;

    private String buttonTile = null;

    private String forwardPage = null;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList getTabs() {
        return tabs;
    }

    public void setTabs(ArrayList tabs) {
        this.tabs = tabs;
    }

    public ArrayList getBelongsToMasks() {
        return belongsToMasks;
    }

    public void setBelongsToMasks(ArrayList belongsToMasks) {
        this.belongsToMasks = belongsToMasks;
    }

    public String getMainTile() {
        return mainTile;
    }

    public void setMainTile(String mainTile) {
        this.mainTile = mainTile;
    }

    public String getButtonTile() {
        return buttonTile;
    }

    public void setButtonTile(String buttonTile) {
        this.buttonTile = buttonTile;
    }

    public String getForwardPage() {
        return forwardPage;
    }

    public void setForwardPage(String forwardPage) {
        this.forwardPage = forwardPage;
    }
}
