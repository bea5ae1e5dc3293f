package valdator.agceptit.metadb.client.common;

import java.util.Hashtable;

/**
 * What a MetaDb session is opened with: named parameters (e.g. userName, passWord, wsSessionId,
 * webServiceUrl, valdator.agceptit.metadb.JavaInterface) for the accessor, and the session key of
 * a MetaDb instance to reuse (null for a new one).
 */
public class MetaDbEnvironment {

    private Hashtable parameters = new Hashtable();
    private String sessionKey = null;

    public MetaDbEnvironment() {
    }

    /**
     * the parameter's value; null when it is not set
     */
    public Object getParameter(String name) {
        return parameters.get(name);
    }

    /**
     * sets the parameter; null takes it out
     */
    public void setParameter(String name, Object value) {
        if (value == null) {
            parameters.remove(name);
        } else {
            parameters.put(name, value);
        }
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

}
