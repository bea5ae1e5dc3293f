package valdator.roiwebui.viewmasks.common;

import java.util.Hashtable;

/**
 * The attributes shared by all tabs of one view-mask request (e.g. "objectId",
 * "extendedAttributeTextPrefix"); a null value removes an attribute.
 */
public class ViewMaskContext {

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
