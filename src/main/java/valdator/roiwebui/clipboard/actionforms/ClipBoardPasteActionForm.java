package valdator.roiwebui.clipboard.actionforms;

import org.apache.struts.action.ActionForm;

/**
 * Form of the paste actions: the folder or group pasted into (folderId) and the portal tab to
 * reload.
 */
public class ClipBoardPasteActionForm extends ActionForm {

    private String folderId = null;

    private String portalTabNumber = null;

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public String getPortalTabNumber() {
        return portalTabNumber;
    }

    public void setPortalTabNumber(String portalTabNumber) {
        this.portalTabNumber = portalTabNumber;
    }
}
