package valdator.agceptit.metadb.client.beans;

/**
 * An accessor's answer to a property lookup: the entry (null when there is none) and the id that
 * the answer depends on (the entry's, or else that of the nearest bundle found on its path).
 */
public class GetPropertyBean {

    private String id = null;
    private PropertyEntryBean entry = null;

    public GetPropertyBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public PropertyEntryBean getEntry() {
        return entry;
    }

    public void setEntry(PropertyEntryBean entry) {
        this.entry = entry;
    }

}
