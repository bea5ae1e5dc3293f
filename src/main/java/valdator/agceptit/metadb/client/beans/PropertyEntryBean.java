package valdator.agceptit.metadb.client.beans;

/**
 * A MetaDb property entry: its name and values (one value for a string entry).
 */
public class PropertyEntryBean extends PropertyElementBean {

    private String name = null;
    private String[] value = null;

    public PropertyEntryBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String[] getValue() {
        return value;
    }

    public void setValue(String[] value) {
        this.value = value;
    }

    /** the text key the entry holds (its first value) */
    public String getPropertyTextkey() {
        return (value == null || value.length == 0) ? null : value[0];
    }

}
