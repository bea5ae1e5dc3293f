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

}
