package valdator.roiwebui.clipboard.actionforms;

import org.apache.struts.action.ActionForm;

/**
 * Form of the copy and cut actions: the comma-separated objectIds and the folder they are taken
 * from (folderId), or with folderId "-1" one folder per object in folderIds.
 */
public class ClipBoardActionForm extends ActionForm {

    private String objectIds = null;

    private String folderId = null;

    private String folderIds = null;

    private String portalTabNumber = null;

    public String getObjectIds() {
        return objectIds;
    }

    public void setObjectIds(String objectIds) {
        this.objectIds = objectIds;
    }

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public String getFolderIds() {
        return folderIds;
    }

    public void setFolderIds(String folderIds) {
        this.folderIds = folderIds;
    }

    public String getPortalTabNumber() {
        return portalTabNumber;
    }

    public void setPortalTabNumber(String portalTabNumber) {
        this.portalTabNumber = portalTabNumber;
    }
}
