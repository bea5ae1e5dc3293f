package valdator.roiwebui.editmasks.common;

import java.util.Hashtable;

/**
 * The attributes shared by all tabs of one edit-mask request (e.g. "globalObject",
 * "sessionFacade", "Forward"); a null value removes an attribute.
 */
public class EditMaskContext {

    private Hashtable attributes = new Hashtable();

    public Object getAttribute(String name) {
        return attributes.get(name);
    }

    public void setAttribute(String name, Object value) {
        if (value == null) {
            attributes.remove(name);
        } else {
            attributes.put(name, value);
        }
    }
}
