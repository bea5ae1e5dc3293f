package valdator.roiwebui.viewmasks.actionforms;

import java.util.Hashtable;

import valdator.roiwebui.actionforms.ValdatorActionForm;

/**
 * The form of the view masks (request attribute "GenericViewMaskActionForm"): the ids of the
 * objects shown and the values the tabs load (mapped property "attribute(name)").
 */
public class GenericViewMaskActionForm extends ValdatorActionForm {

    private String objectIds = null;

    private String folderId = null;

    public Object getAttribute(String name) {
        return attributes.get(name);
    }

    public Hashtable getAttributes() {
        return attributes;
    }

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
}
