package valdator.roiwebui.actionforms;

import java.util.Hashtable;

import org.apache.struts.action.ActionForm;

/**
 * Form whose values are free-named attributes; ValdatorRequestProcessor copies every request
 * parameter into them.
 */
public class ValdatorActionForm extends ActionForm {

    protected Hashtable attributes = new Hashtable();

    /** a null value removes the attribute */
    public void setAttribute(String name, Object value) {
        if (value == null) {
            attributes.remove(name);
        } else {
            attributes.put(name, value);
        }
    }
}
