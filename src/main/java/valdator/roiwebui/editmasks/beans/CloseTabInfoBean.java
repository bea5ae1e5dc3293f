/*
 * Struts form bean that only stores six values through plain getters and setters, with no checks
 * or conversion; Struts can fill such properties from request parameters of the same names.
 */
package valdator.roiwebui.editmasks.beans;

import org.apache.struts.action.ActionForm;

public class CloseTabInfoBean extends ActionForm {
	private String actualTabNumber = null;
	/**
	 * Unlike the other string fields, this one starts as "0", so getPortalTabNumber returns "0"
	 * rather than null until a value is set.
	 */
	private String portalTabNumber = "0";
    private boolean refresh = false;
    private String objectId = null;
    private String nextParameter = null;
    /**
     * Raw list with no fixed element type; the setter keeps the caller's reference, so later
     * changes to that list show through the getter.
     */
    private java.util.ArrayList nextAttributes = null;
	
    public java.util.ArrayList getNextAttributes() {
        return nextAttributes;
    }

    public void setNextAttributes(java.util.ArrayList nextAttributes) {
        this.nextAttributes = nextAttributes;
    }

    public String getNextParameter() {
        return nextParameter;
    }

    public void setNextParameter(String nextParameter) {
        this.nextParameter = nextParameter;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getPortalTabNumber() {
        return portalTabNumber;
    }

    public void setPortalTabNumber(String portalTabNumber) {
        this.portalTabNumber = portalTabNumber;
    }

    public boolean getRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public String getActualTabNumber() {
        return actualTabNumber;
    }

    public void setActualTabNumber(String actualTabNumber) {
        this.actualTabNumber = actualTabNumber;
    }

}
