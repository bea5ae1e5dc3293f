package valdator.roiwebui.editmasks.actionforms;

import java.util.Hashtable;

import valdator.roiwebui.actionforms.ValdatorActionForm;

/**
 * The form of the edit masks (request attribute "GenericEditMaskActionForm"); its attributes are
 * the fields of the mask's tabs.
 */
public class GenericEditMaskActionForm extends ValdatorActionForm {

    public Hashtable getAttributes() {
        return attributes;
    }

    public void setAttributes(Hashtable attributes) {
        this.attributes = attributes;
    }
}
