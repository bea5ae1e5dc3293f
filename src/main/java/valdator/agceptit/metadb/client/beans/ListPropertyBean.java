package valdator.agceptit.metadb.client.beans;

/**
 * An accessor's answer to a bundle listing: the elements (null when there are none) and the id
 * that the answer depends on (the bundle's, or else that of the nearest bundle found on its path).
 */
public class ListPropertyBean {

    private String id = null;
    private PropertyElementBean[] elements = null;

    public ListPropertyBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public PropertyElementBean[] getElements() {
        return elements;
    }

    public void setElements(PropertyElementBean[] elements) {
        this.elements = elements;
    }

}
