package valdator.roiwebui.editmasks.actionforms;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * The attributes of one edit session of a mask, kept in a GenericCache beyond a single request
 * (e.g. "wikiFile", the page being edited); the cache's GenericSessionContextRemoveCallBack gets
 * it when the session expires.
 */
public class SessionContext implements Serializable {

    private Hashtable attributes = new Hashtable();

    public Object getAttribute(String name) {
        return attributes.get(name);
    }

    public void setAttribute(String name, Object value) {
        attributes.put(name, value);
    }
}
