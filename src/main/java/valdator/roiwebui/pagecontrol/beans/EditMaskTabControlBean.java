package valdator.roiwebui.pagecontrol.beans;

/**
 * One tab of an edit mask: a mask tab with the class names of its load and save classes (made
 * anew for every request).
 */
public class EditMaskTabControlBean extends ViewMaskTabControlBean {

    private String tabSaveAction = null;

    public String getTabSaveAction() {
        return tabSaveAction;
    }

    public void setTabSaveAction(String tabSaveAction) {
        this.tabSaveAction = tabSaveAction;
    }
}
