package valdator.roiwebui.editmasks.actionforms;

import java.util.Hashtable;

import valdator.roiwebui.actionforms.ValdatorActionForm;
import valdator.roiwebui.pagecontrol.beans.ParameterBean;

/**
 * The form of the edit masks (request attribute "GenericEditMaskActionForm"); its attributes are
 * the fields of the mask's tabs (mapped property "attribute(name)"), getParameter gives the
 * parameters the mask configuration names for the tab being run.
 */
public class GenericEditMaskActionForm extends ValdatorActionForm {

    private String objectIds = null;

    private String objectId = null;

    private String folderId = null;

    private String myTabNumber = null;

    private String portalTabNumber = null;

    private String disabled = "false";

    private String[] attributeList = null;

    private ParameterBean parameterBean = null;

    public Hashtable getAttributes() {
        return attributes;
    }

    public void setAttributes(Hashtable attributes) {
        this.attributes = attributes;
    }

    public Object getAttribute(String name) {
        return attributes.get(name);
    }

    /** the parameter of the running tab's configuration, or null */
    public Object getParameter(String name) {
        return (parameterBean == null) ? null : parameterBean.getParameter(name);
    }

    public void setParameterBean(ParameterBean parameterBean) {
        this.parameterBean = parameterBean;
    }

    public String getObjectIds() {
        return objectIds;
    }

    public void setObjectIds(String objectIds) {
        this.objectIds = objectIds;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public String getMyTabNumber() {
        return myTabNumber;
    }

    public void setMyTabNumber(String myTabNumber) {
        this.myTabNumber = myTabNumber;
    }

    public String getPortalTabNumber() {
        return portalTabNumber;
    }

    public void setPortalTabNumber(String portalTabNumber) {
        this.portalTabNumber = portalTabNumber;
    }

    /** "true" when the mask is shown read-only */
    public String getDisabled() {
        return disabled;
    }

    public void setDisabled(String disabled) {
        this.disabled = disabled;
    }

    /** the names of the attributes an extended search asks for */
    public String[] getAttributeList() {
        return attributeList;
    }

    public void setAttributeList(String[] attributeList) {
        this.attributeList = attributeList;
    }
}
