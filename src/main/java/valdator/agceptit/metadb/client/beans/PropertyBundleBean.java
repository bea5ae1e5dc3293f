package valdator.agceptit.metadb.client.beans;

/**
 * A MetaDb property bundle, the folder of further bundles and entries.
 */
public class PropertyBundleBean extends PropertyElementBean {

    private String name = null;

    public PropertyBundleBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * the entry of a code in a bundle of text keys named by their common prefix, such as
     * "valdator.d4waddress.properties.Salutation": its text key is the prefix, a dot and the code
     * (as the address module's property documents write them)
     */
    public PropertyEntryBean getProperty(String code) {
        PropertyEntryBean entry = new PropertyEntryBean();
        entry.setName(code);
        entry.setValue(new String[] { name + "." + code });
        return entry;
    }

}
