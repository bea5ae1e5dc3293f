package valdator.agceptit.metadb.client.beans;

/**
 * An element of a MetaDb property bundle, an entry or a bundle: its full key (e.g. "A/B/C") and
 * the server's id of it, by which the MetaDb cache learns of its changes.
 */
public class PropertyElementBean {

    private String key = null;
    private String id = null;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
