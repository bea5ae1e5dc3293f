package valdator.roiwebui.clipboard.actionforms;

import org.apache.struts.action.ActionForm;

/**
 * What the page after a clipboard action reads (request attribute "FinishClipBoardActionForm"):
 * the portal tab and whether it is to be reloaded.
 */
public class FinishClipBoardActionForm extends ActionForm {

    private String portalTabNumber = null;

    private boolean reloadTab = false;

    public String getPortalTabNumber() {
        return portalTabNumber;
    }

    public void setPortalTabNumber(String portalTabNumber) {
        this.portalTabNumber = portalTabNumber;
    }

    public boolean getReloadTab() {
        return reloadTab;
    }

    public void setReloadTab(boolean reloadTab) {
        this.reloadTab = reloadTab;
    }
}
