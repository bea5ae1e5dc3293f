package valdator.roiwebui.editmasks.actionforms;

import org.apache.struts.action.ActionForm;

/**
 * The form of the no-access page of the edit masks (request attribute
 * "EditMaskNoAccessActionForm"); message is the resource key of the text shown.
 */
public class EditMaskNoAccessActionForm extends ActionForm {

    private String message = null;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
